/*
 * Holds the settings of one options block: numeric ids, a navigation flag, colour, image and link
 * strings, dialog button texts and validation flags. Gson fills it by reflection, matching JSON
 * keys to field names except for the three fields marked @SerializedName. The object can also pass
 * between Android components through Java serialization or as a Parcelable. In the Parcelable
 * path, the Parcel constructor and writeToParcel must handle the same fields in the same order and
 * with the same types, because a Parcel stores values by position with no keys. Every getter and
 * setter just reads or replaces one field.
 */
package com.mivotix.mobile.android_sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class represents "options" block on backend API
 */
public class SNCOptions implements Serializable, Parcelable {
    /**
     * The class has no no-argument constructor, so Gson allocates it without running any
     * constructor; ints missing from the JSON stay 0, booleans false and strings null.
     */
    private int categoryId;
    private int competitionId;
    private int sportId;
    private int promotionId;
    private int eventId;
    private int actorId;
    private int countCurrentLives;
    private boolean limitNavigation;
    private String path;
    private String url;
    private String textColor;
    private String action;
    private String sncMatchId;
    private String frameType;
    private String foregroundColor;
    private String tab;
    private String iconBackgroundColor;
    private String imageUrl;
    private String imageSmallUrl;
    private String imageLargeUrl;
    /**
     * Public, unlike its neighbours, yet also reachable through its getter and setter; it is the
     * last value written to and read from a Parcel.
     */
    public String backgroundColor;
    private String placeholderKey;
    /**
     * Gson maps the JSON key highlight_type onto this field instead of using the field name.
     */
    @SerializedName("highlight_type")
    private String highlightType;


    /**
     * Filled from the JSON key url_type; it is public and also exposed through getUrlType and
     * setUrlType.
     */
    @SerializedName("url_type")
    public String urlType;

    public String getTextColor() {
        return textColor;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getHighlightType() {
        return highlightType;
    }

    /**
     * Fields declared below the getters still belong to the object: Gson maps them by name and the
     * Parcel code carries each one.
     */
    private String searchText;
    /**
     * Still deserialized and still parceled in its fixed slot, so it cannot be dropped from one
     * side of the Parcel code without the other.
     */
    @Deprecated
    private String validateType;
    private String negativeButtonText;
    private String positiveButtonText;
    private boolean requireAccountReloading;
    /**
     * Read from the JSON key validate_mandatory; a missing key leaves it false.
     */
    @SerializedName("validate_mandatory")
    private boolean validateMandatory;
    /**
     * Carried in the Parcel as a long, right after the two trailing boolean bytes and before
     * backgroundColor.
     */
    @Deprecated
    private long validateIdentifier;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them: seven
     * ints, a boolean byte, nineteen strings, two boolean bytes, a long and one more string.
     * Inserting, removing or reordering a read here without the matching write shifts every later
     * value into the wrong field.
     */
    protected SNCOptions(Parcel in) {
        categoryId = in.readInt();
        competitionId = in.readInt();
        sportId = in.readInt();
        promotionId = in.readInt();
        eventId = in.readInt();
        actorId = in.readInt();
        countCurrentLives = in.readInt();
        // Booleans travel as one byte; any non-zero byte reads back as true, so the 1 written for
        // true and the 0 written for false round-trip.
        limitNavigation = in.readByte() != 0;
        path = in.readString();
        url = in.readString();
        textColor = in.readString();
        action = in.readString();
        // sncMatchId is written and read right after action.
        sncMatchId = in.readString();
        frameType = in.readString();
        foregroundColor = in.readString();
        tab = in.readString();
        iconBackgroundColor = in.readString();
        imageUrl = in.readString();
        imageSmallUrl = in.readString();
        imageLargeUrl = in.readString();
        placeholderKey = in.readString();
        highlightType = in.readString();
        urlType = in.readString();
        searchText = in.readString();
        validateType = in.readString();
        negativeButtonText = in.readString();
        positiveButtonText = in.readString();
        // These two bytes decode the same way as limitNavigation, in the order they were written.
        requireAccountReloading = in.readByte() != 0;
        validateMandatory = in.readByte() != 0;
        validateIdentifier = in.readLong();
        // Read last because writeToParcel writes it last, after the long.
        backgroundColor = in.readString();
    }

    /**
     * Android calls this creator to rebuild SNCOptions objects, and arrays of them, from a Parcel;
     * it delegates to the Parcel constructor.
     */
    public static final Creator<SNCOptions> CREATOR = new Creator<SNCOptions>() {
        @Override
        public SNCOptions createFromParcel(Parcel in) {
            return new SNCOptions(in);
        }

        @Override
        public SNCOptions[] newArray(int size) {
            return new SNCOptions[size];
        }
    };

    public int getPromotionId() {
        return promotionId;
    }

    /**
     * Returns the same field as getSncMatchId; the two spellings are interchangeable.
     */
    public String getSNCMatchId() {
        return sncMatchId;
    }

    public String getSncMatchId() {
        return sncMatchId;
    }

    public void setSncMatchId(String sncMatchId) {
        this.sncMatchId = sncMatchId;
    }

    public int getEventId() {
        return eventId;
    }

    /**
     * Stores the number as its decimal text and replaces any match id already held; for example,
     * 1234 becomes "1234" and -5 becomes "-5".
     */
    public void setMatchId(int matchId) {
        this.sncMatchId = String.valueOf(matchId);
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFrameType() {
        return frameType;
    }

    public String getTab() {
        return tab;
    }

    public String getIconBackgroundColor() {
        return iconBackgroundColor;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public int getCountCurrentLives() {
        return countCurrentLives;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getPlaceholderKey() {
        return placeholderKey;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCompetitionId() {
        return competitionId;
    }

    public int getSportId() {
        return sportId;
    }

    public boolean isLimitNavigation() {
        return limitNavigation;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setLimitNavigation(boolean limitNavigation) {
        this.limitNavigation = limitNavigation;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public void setForegroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setIconBackgroundColor(String iconBackgroundColor) {
        this.iconBackgroundColor = iconBackgroundColor;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageSmallUrl(String imageSmallUrl) {
        this.imageSmallUrl = imageSmallUrl;
    }

    public void setImageLargeUrl(String imageLargeUrl) {
        this.imageLargeUrl = imageLargeUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageSmallUrl() {
        return imageSmallUrl;
    }

    public String getImageLargeUrl() {
        return imageLargeUrl;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getActorId() {
        return actorId;
    }

    public void setActorId(int actorId) {
        this.actorId = actorId;
    }

    public void setCountCurrentLives(int countCurrentLives) {
        this.countCurrentLives = countCurrentLives;
    }

    public void setPlaceholderKey(String placeholderKey) {
        this.placeholderKey = placeholderKey;
    }

    public void setHighlightType(String highlightType) {
        this.highlightType = highlightType;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getValidateType() {
        return validateType;
    }

    public void setValidateType(String validateType) {
        this.validateType = validateType;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public boolean isRequireAccountReloading() {
        return requireAccountReloading;
    }

    public void setRequireAccountReloading(boolean requireAccountReloading) {
        this.requireAccountReloading = requireAccountReloading;
    }

    public boolean isValidateMandatory() {
        return validateMandatory;
    }

    public void setValidateMandatory(boolean validateMandatory) {
        this.validateMandatory = validateMandatory;
    }

    public long getValidateIdentifier() {
        return validateIdentifier;
    }

    public void setValidateIdentifier(long validateIdentifier) {
        this.validateIdentifier = validateIdentifier;
    }

    /**
     * Returns 0 because the parcel holds only ints, bytes, a long and strings, and no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in one fixed order that the Parcel constructor reads back; a null string
     * is written as null and reads back as null. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeInt(competitionId);
        dest.writeInt(sportId);
        dest.writeInt(promotionId);
        dest.writeInt(eventId);
        dest.writeInt(actorId);
        dest.writeInt(countCurrentLives);
        // True becomes byte 1 and false becomes byte 0; the two booleans near the end use the same
        // encoding.
        dest.writeByte((byte) (limitNavigation ? 1 : 0));
        dest.writeString(path);
        dest.writeString(url);
        dest.writeString(textColor);
        dest.writeString(action);
        dest.writeString(sncMatchId);
        dest.writeString(frameType);
        dest.writeString(foregroundColor);
        dest.writeString(tab);
        dest.writeString(iconBackgroundColor);
        dest.writeString(imageUrl);
        dest.writeString(imageSmallUrl);
        dest.writeString(imageLargeUrl);
        dest.writeString(placeholderKey);
        dest.writeString(highlightType);
        dest.writeString(urlType);
        dest.writeString(searchText);
        dest.writeString(validateType);
        dest.writeString(negativeButtonText);
        dest.writeString(positiveButtonText);
        dest.writeByte((byte) (requireAccountReloading ? 1 : 0));
        dest.writeByte((byte) (validateMandatory ? 1 : 0));
        dest.writeLong(validateIdentifier);
        // Goes last, after validateIdentifier, to match the final read in the Parcel constructor.
        dest.writeString(backgroundColor);
    }
}
