package com.vellaria.ad.manager;

public interface ElapsedTimeListener extends AdManagerListener {

    /**
     * @param elapsedTime elapsed time
     */
    void onElapsed(long elapsedTime);
}
