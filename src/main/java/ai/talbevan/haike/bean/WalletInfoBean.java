package ai.talbevan.haike.bean;

/**
 * The user's wallet (API_WALLET_INFO): money in cents.
 */
public class WalletInfoBean {

    private long money;

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }
}
