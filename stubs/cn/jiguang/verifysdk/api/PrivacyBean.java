// Stand-in for the JVerification one-tap sign-in SDK (not served): one privacy agreement link shown
// on the sign-in page (name, url, the text joining it to the previous one, optional page title).
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;
    private final String title;

    public PrivacyBean(String name, String url, String separator) {
        this(name, url, separator, null);
    }

    public PrivacyBean(String name, String url, String separator, String title) {
        this.name = name;
        this.url = url;
        this.separator = separator;
        this.title = title;
    }
}
