package com.evranex.model;

/**
 * The premium (THP) account of the signed-in user and the plans it holds.
 */
public class UserProfile {

    private String userId;
    private boolean hasFreePlan;
    private boolean hasSubscribedPlan;

    public String getUserId() {
        return userId;
    }

    public boolean isHasFreePlan() {
        return hasFreePlan;
    }

    public boolean isHasSubscribedPlan() {
        return hasSubscribedPlan;
    }
}
