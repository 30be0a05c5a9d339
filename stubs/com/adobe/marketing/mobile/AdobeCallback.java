// Stand-in for Adobe Mobile Core (v1 API) AdobeCallback: the callback its asynchronous calls answer through.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
