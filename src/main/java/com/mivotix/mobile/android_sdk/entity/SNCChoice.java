/*
 * Holds one selectable answer of a bet, with id, actor, label, odds, trend, selection state, live
 * data and a simple stake amount. Gson fills it from JSON, mapping the "choiceId" key to id, and
 * it also travels between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same order: amount, a flag byte, id, label, an odds presence byte with
 * the optional odds, then trend.
 */
package com.mivotix.mobile.android_sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mivotix.mobile.android_sdk.entity.eventsource.SNCLiveChoiceData;

import java.io.Serializable;

public class SNCChoice implements Serializable, Parcelable {

    public SNCChoice () {

    }

    public SNCChoice (Long id, String label, Double odds, String trend) {
        this.id = id;
        this.label = label;
        this.odds = odds;
        this.trend = trend;
    }

    public static final Creator<SNCChoice> CREATOR = new Creator<SNCChoice>() {
        @Override
        public SNCChoice createFromParcel(Parcel in) {
            return new SNCChoice(in);
        }

        @Override
        public SNCChoice[] newArray(int size) {
            return new SNCChoice[size];
        }
    };

    @SerializedName("choiceId")
    private long id = 0L;
    private long actorId = 0L;
    private String label;
    private Double odds;
    private String trend = "";
    /**
     * Not written to the parcel, like actorId and liveData, so a parcelled copy gets the field
     * defaults.
     */
    private boolean selected = false;
    private SNCLiveChoiceData liveData;
    /**
     * Read and written by both the getStakeSimple/setStakeSimple pair and the
     * getAmountSimple/setAmountSimple pair.
     */
    private double amountSimple;

    protected SNCChoice(Parcel in) {

        amountSimple = in.readDouble();
        // presence flag written before the id
        in.readByte();
        id = in.readLong();
        label = in.readString();

        // A zero byte means the odds were null when written; any other byte means a double
        // follows.
        if (in.readByte() == 0) {
            odds = null;
        } else {
            odds = in.readDouble();
        }
        trend = in.readString();


    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getOdds() {
        return odds;
    }

    public void setOdds(Double odds) {
        this.odds = odds;
    }

    public String getTrend() {
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }


    public double getStakeSimple() {
        return amountSimple;
    }

    public void setStakeSimple(double amountSimple) {
        this.amountSimple = amountSimple;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(amountSimple);
        // Always 1; the Parcel constructor reads this byte and discards it, so it must stay to
        // keep the later reads aligned.
        parcel.writeByte((byte) 1);
        parcel.writeLong(id);
        parcel.writeString(label);

        // Odds are nullable, so a presence byte comes before the value, and the reader mirrors
        // this at the matching step.
        if (odds == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(odds);
        }
        parcel.writeString(trend);

    }



    public void setLiveData (final SNCLiveChoiceData liveData) {

        this.liveData = liveData;
    }

    public SNCLiveChoiceData getLiveData() {
        return liveData;
    }

    public double getAmountSimple() {
        return amountSimple;
    }

    public void setAmountSimple(double amountSimple) {
        this.amountSimple = amountSimple;
    }

    public Long getActorId() {
        return actorId;
    }

    public void setActorId(Long actorId) {
        this.actorId = actorId;
    }


}
