/*
 * One selectable channel row: its channelType keys the manager's handler map, and the reward
 * fields feed the dialog's reward view.
 */
package com.lanrevel.live.module.billing.channel.base;

public class PrePaymentItem {
    public boolean selected;
    public String channelType;
    public String title;
    public int rewardAmount;
    public String rewardDescription;
}
