// Stand-in for the DianLe offer-wall SDK's spend listener.
package com.dianle;

public interface SpendMoneyListener {
    void spendMoneySuccess(long spentMoney);

    void spendMoneyFailed(String error);
}
