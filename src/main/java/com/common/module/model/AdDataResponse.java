package com.common.module.model;

import java.util.List;

/** The house-ad data that the ad server answers for the app key. */
public class AdDataResponse {
    private boolean isError;
    private List<Data> data;
    private ChangeStatus changeStatus;

    public boolean getIsError() { return isError; }

    public List<Data> getData() { return data; }

    public ChangeStatus getChangeStatus() { return changeStatus; }

    public static class Data {
        private List<AdsOfThisCategory> adsOfThisCategory;

        public List<AdsOfThisCategory> getAdsOfThisCategory() { return adsOfThisCategory; }
    }
}
