/*
 * Callbacks for an OSSRequest: one receives the request with client and service exceptions, the
 * other with its T2 result.
 */
package com.alibaba.sdk.android.oss.try_;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;

public interface do_<T1 extends OSSRequest, T2 extends com.alibaba.sdk.android.oss.model.if_> {
    void do__4(T1 request, ClientException clientException, ServiceException serviceException);

    void if__3(T1 request, T2 result);
}
