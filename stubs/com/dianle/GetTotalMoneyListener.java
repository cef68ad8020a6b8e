// Stand-in for the DianLe offer-wall SDK's balance listener.
package com.dianle;

public interface GetTotalMoneyListener {
    void getTotalMoneySuccessed(String currencyName, long totalMoney);
}
