// Stand-in for UnPeek-LiveData (v5/v6 API; the served 7.x lacks observeInActivity/observeInFragment):
// a LiveData whose observers added through observeInActivity / observeInFragment get only values set
// after they started observing (no replay of the last value). getValue() still reads the latest value.
// Unless the builder allows null, setting null is ignored.
package com.kunminx.architecture.ui.callback;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class UnPeekLiveData<T> extends LiveData<T> {
    private boolean allowNullValue;
    private int version;

    public UnPeekLiveData() {
    }

    @Override
    public void setValue(T value) {
        if (value == null && !allowNullValue) {
            return;
        }
        version++;
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        if (value == null && !allowNullValue) {
            return;
        }
        super.postValue(value);
    }

    public void observeInActivity(AppCompatActivity activity, Observer<? super T> observer) {
        observeFresh(activity, observer);
    }

    /** Observes with the fragment's view lifecycle (the fragment's own when it has no view yet). */
    public void observeInFragment(Fragment fragment, Observer<? super T> observer) {
        LifecycleOwner owner;
        try {
            owner = fragment.getViewLifecycleOwner();
        } catch (IllegalStateException noView) {
            owner = fragment;
        }
        observeFresh(owner, observer);
    }

    private void observeFresh(LifecycleOwner owner, final Observer<? super T> observer) {
        final int startVersion = version;
        super.observe(owner, new Observer<T>() {
            private int seen = startVersion;

            @Override
            public void onChanged(T t) {
                if (version > seen) {
                    seen = version;
                    observer.onChanged(t);
                }
            }
        });
    }

    public static class Builder<T> {
        private boolean isAllowNullValue;

        public Builder<T> setAllowNullValue(boolean allowNullValue) {
            this.isAllowNullValue = allowNullValue;
            return this;
        }

        public UnPeekLiveData<T> create() {
            UnPeekLiveData<T> liveData = new UnPeekLiveData<>();
            liveData.allowNullValue = isAllowNullValue;
            return liveData;
        }
    }
}
