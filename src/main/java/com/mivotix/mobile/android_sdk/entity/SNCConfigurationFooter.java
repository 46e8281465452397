package com.mivotix.mobile.android_sdk.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SNCConfigurationFooter {
    private List<SNCRow> legalLinks;
    private List<SNCRow> paymentMethods;
    private String webUrl;
    private String approvalLong;
    private String approvalShort;
    private String volontarySelfExclusionUrl;
    private String volontarySelfExclusionLabel;
    private String volontarySelfExclusionTitle;
    private String copyright;
    private String supportContactForm;
    private String supportEmail;
    private HashMap urls;

    /**
     * Starts the two lists and the map empty so callers can iterate them without a null check when
     * the JSON leaves them out. A JSON null given for one of them still replaces it with null.
     */
    public SNCConfigurationFooter() {
        this.legalLinks = new ArrayList<>();
        this.paymentMethods = new ArrayList<>();
        this.urls = new HashMap();
    }

    public List<SNCRow> getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * Stores the given list itself rather than a copy; null is accepted and is then returned by
     * the getter.
     */
    public void setPaymentMethods(List<SNCRow> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public List<SNCRow> getLegalLinks() {
        return legalLinks;
    }

    public void setLegalLinks(List<SNCRow> legalLinks) {
        this.legalLinks = legalLinks;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getApprovalLong() {
        return approvalLong;
    }

    public void setApprovalLong(String approvalLong) {
        this.approvalLong = approvalLong;
    }

    public String getApprovalShort() {
        return approvalShort;
    }

    public void setApprovalShort(String approvalShort) {
        this.approvalShort = approvalShort;
    }

    /**
     * The self-exclusion address, label and title are three separate fields, each null until set.
     */
    public String getVolontarySelfExclusionUrl() {
        return volontarySelfExclusionUrl;
    }

    public void setVolontarySelfExclusionUrl(String volontarySelfExclusionUrl) {
        this.volontarySelfExclusionUrl = volontarySelfExclusionUrl;
    }

    public String getVolontarySelfExclusionLabel() {
        return volontarySelfExclusionLabel;
    }

    public void setVolontarySelfExclusionLabel(String volontarySelfExclusionLabel) {
        this.volontarySelfExclusionLabel = volontarySelfExclusionLabel;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public HashMap<String, String> getUrls() {
        return urls;
    }

    public void setUrls(HashMap urls) {
        this.urls = urls;
    }

    public void setVolontarySelfExclusionTitle(String volontarySelfExclusionTitle) {
        this.volontarySelfExclusionTitle = volontarySelfExclusionTitle;
    }

    public String getVolontarySelfExclusionTitle() {
        return volontarySelfExclusionTitle;
    }

    public String getSupportContactForm() {
        return supportContactForm;
    }

    public void setSupportContactForm(String supportContactForm) {
        this.supportContactForm = supportContactForm;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }
}
