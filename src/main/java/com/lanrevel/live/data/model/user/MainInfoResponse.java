/*
 * Gathers everything one call returns into a single object: the account, SDK settings, language
 * list, prop categories, store SKUs and a third-party payment flag. Only iabSkus starts as an
 * empty list. The other objects and lists stay null when their keys are missing, and the boolean
 * falls back to false.
 */
package com.lanrevel.live.data.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanrevel.live.data.model.account.UserAccount;
import com.lanrevel.live.data.model.billing.iab.IabSku;
import com.lanrevel.live.data.model.chat.PropCategory;
import com.lanrevel.live.data.model.discover.LanguageInfo;
import com.lanrevel.live.data.model.other.SdkConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * /my/maininfo: account, SDK settings, discover languages, gift categories and store SKUs.
 * status 1 means a usable answer.
 */
public class MainInfoResponse implements Serializable {

    /**
     * A primitive int, so an absent status reads as 0, which is not the usable value 1.
     */
    @JSONField(name = "status")
    private int status;

    @JSONField(name = "userAccount")
    private UserAccount userAccount;

    @JSONField(name = "sdkConfig")
    private SdkConfig sdkConfig;

    @JSONField(name = "languageInfo")
    private List<LanguageInfo> languageInfo;

    @JSONField(name = "propCategories")
    private List<PropCategory> propCategories;

    /**
     * Starts empty, so code that loops over the SKUs works even when the key is absent, unless
     * setIabSkus is given null.
     */
    @JSONField(name = "iabSkus")
    private List<IabSku> iabSkus = new ArrayList<>();

    @JSONField(name = "thirdPartyPayment")
    private boolean thirdPartyPayment;

    /**
     * Written out because declaring the int constructor removes Java's implicit no-argument one,
     * and creating an empty instance needs it.
     */
    public MainInfoResponse() {
    }

    /**
     * Builds a response holding only a status. For example, new MainInfoResponse(0) gives status
     * 0, an empty iabSkus, false for thirdPartyPayment and null for every other field.
     */
    public MainInfoResponse(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public void setSdkConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public List<LanguageInfo> getLanguageInfo() {
        return languageInfo;
    }

    public void setLanguageInfo(List<LanguageInfo> languageInfo) {
        this.languageInfo = languageInfo;
    }

    public List<PropCategory> getPropCategories() {
        return propCategories;
    }

    public void setPropCategories(List<PropCategory> propCategories) {
        this.propCategories = propCategories;
    }

    public List<IabSku> getIabSkus() {
        return iabSkus;
    }

    public void setIabSkus(List<IabSku> iabSkus) {
        this.iabSkus = iabSkus;
    }

    public boolean isThirdPartyPayment() {
        return thirdPartyPayment;
    }

    public void setThirdPartyPayment(boolean thirdPartyPayment) {
        this.thirdPartyPayment = thirdPartyPayment;
    }
}
