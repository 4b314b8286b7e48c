// Stand-in for PersistentCookieJar (not served): in-memory cookies; a new cookie replaces the one
// with the same name, domain, path and secure/host-only flags.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {
    /**
     * Insertion-ordered, a replaced cookie moving to the end; the library's cache is an unordered
     * HashSet and its iterator walks the live set, not a copy.
     */
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name()
                + (c.hostOnly() ? "|host" : "");
    }

    @Override
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) {
            String k = key(c);
            cookies.remove(k);
            cookies.put(k, c);
        }
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        // a snapshot whose remove() also removes from the cache
        final Iterator<Map.Entry<String, Cookie>> it = new LinkedHashMap<>(cookies).entrySet().iterator();
        return new Iterator<Cookie>() {
            private Map.Entry<String, Cookie> last;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Cookie next() {
                last = it.next();
                return last.getValue();
            }

            @Override
            public void remove() {
                synchronized (SetCookieCache.this) {
                    cookies.remove(last.getKey());
                }
            }
        };
    }
}
