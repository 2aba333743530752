package com.ai.photoart.fx.beans;

/**
 * What a feature asks of the user before it runs: a subscription (pro) and/or credits.
 */
public class LimitCondition {
    private final boolean isPro;
    private final int creditNum;

    private LimitCondition(boolean isPro, int creditNum) {
        this.isPro = isPro;
        this.creditNum = creditNum;
    }

    public static LimitCondition obtain(boolean isPro, int creditNum) {
        return new LimitCondition(isPro, creditNum);
    }

    public static LimitCondition obtain(BaseConfig config) {
        if (config == null) {
            return new LimitCondition(false, 0);
        }
        return new LimitCondition(config.isPro(), config.getCreditNum());
    }

    public static LimitCondition obtainStyle(PhotoStyle style) {
        return obtain(style);
    }

    public boolean isPro() {
        return isPro;
    }

    public int getCreditNum() {
        return creditNum;
    }

    /**
     * @param vipType the user's subscription level, 0 = none
     * @return 2 when the feature costs credits, 1 when it needs a subscription the user lacks, 0 when it is free to run
     */
    public int checkLimit(int vipType) {
        if (creditNum > 0) {
            return 2;
        }
        if (isPro && vipType == 0) {
            return 1;
        }
        return 0;
    }
}
