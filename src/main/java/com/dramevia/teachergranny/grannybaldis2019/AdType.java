package com.dramevia.teachergranny.grannybaldis2019;

/**
 * Ad networks named in configapp.json; applovin and mopub have no wrapper, so the show skips them.
 */
public enum AdType {
    /**
     * A network added here also needs a case in AdShowBase.newAd, or it is skipped without any
     * message.
     */
    admob, unity, startapp, adcolony, vungle, applovin, mopub
}
