// Stand-in for the DianJin offer-wall SDK's answer listener.
package com.nd.dianjin.webservice;

public interface WebServiceListener<T> {
    void onResponse(int rspCode, T t);
}
