/*
 * Represents one selection on the betting slip by copying event, bet and choice data into flat
 * fields, choosing its stake and checking whether a freebet can be used on it. The three-argument
 * constructor binds the event first, then the bet, then the choice, and finally runs initStake.
 * Binding an event calls setBetLive, so the live flag and the stake are both reset from the
 * singleton slip manager and configuration each time event data is applied. Identifier fields
 * start at -1 to mean unset, and the choice setters skip non-positive or null input so earlier
 * values survive.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;

public class SNCBettingSlipItem {

    private long choiceId;
    private double odds;
    private String label;
    private String trend;

    private int eventId = -1;
    private String eventTitle;
    private int categoryId = -1;
    private int competitionId = -1;
    private int sportId = -1;

    /**
     * Stays -1 until bet data supplies one; equals switches to label comparison only when the
     * other item's value is positive.
     */
    private long questionId = -1L;

    private int betTypeId = -1;
    private String question;

    private String theme;

    /**
     * Starts at 0.0 and is replaced by initStake or setBetLive from the slip-wide stake or the
     * configured defaults.
     */
    private double stake = 0.0;


    private long actorId = -1L;

    /**
     * Derived from the event's live match id in setEventData, or forced to true by setLiveData.
     */
    private boolean betLive;

    private int liveId = -1;

    private String icon;

    private SNCSystemCombination systemCombinationSelected = null;

    private SNCBettingSlipItemLiveData liveData;


    /**
     * Only the stake is set here; betLive is still false, so a fallback to configuration uses the
     * prematch default.
     */
    public SNCBettingSlipItem () {

        this.initStake();
    }

    /**
     * init runs first so that initStake reads the live flag taken from the event.
     */
    public SNCBettingSlipItem(SNCEvent event, SNCBet bet, SNCChoice choice) {

        this.init(event, bet, choice);

        this.initStake();

    }

    /**
     * The event is bound first because its live flag drives the stake chosen inside setBetLive.
     */
    public void init(SNCEvent event, SNCBet bet, SNCChoice choice) {
        this.bindEventData(event);
        this.bindBetData(bet);
        this.bindChoiceData(choice);
    }


    /**
     * Prefers the slip-wide simple stake when it is positive. Otherwise it falls back to the
     * configured live or prematch default, as the item is live or not, and leaves the stake as it
     * is when no simple config exists.
     */
    public void initStake() {
        // Both singletons must already hold a betting slip and a betting slip configuration, since
        // the chain dereferences them without checks.
        if(SNCBettingSlipManager.getInstance().getBettingSlip().getStakeSimple() > 0.0) {
            this.stake = SNCBettingSlipManager.getInstance().getBettingSlip().getStakeSimple();
        } else {
            if(SNCConfiguration.getInstance().getBettingslip().getSimple()   != null) {
                // Example: with a slip-wide stake of 0.0, a live item and a live default of 2.0,
                // the stake becomes 2.0.
                this.stake = (betLive ? SNCConfiguration.getInstance().getBettingslip().getSimple().getLive()
                        : SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch()).getDefaultStake();
            }
        }
    }



    public int getCompetitionId() {
        return competitionId;
    }


    public int getSportId() {
        return sportId;
    }


    public void setStake(double stake) {
        this.stake = stake;
    }

    public double getStake() {
        return stake;
    }


    public String getTheme() {
        return theme;
    }


    public int getCategoryId() {
        return categoryId;
    }


    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    private void setEventId(int eventId) {
        this.eventId = eventId;
    }

    private void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }



    public String getQuestion() {
        return question;
    }


    public int getEventId() {
        return eventId;
    }


    public String getEventTitle() {
        return eventTitle;
    }


    private void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    private void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public SNCBettingSlipItemLiveData getLiveData() {
        return liveData;
    }

    public void setLiveData(SNCBettingSlipItemLiveData liveData) {
        // Marks the item live without recomputing the stake, unlike setBetLive.
        this.betLive = true;
        this.liveData = liveData;
    }

    public int getBetTypeId() {
        return betTypeId;
    }


    public int getLiveId() {
        return liveId;
    }

    /**
     * The other item's question id picks the mode: when it is positive, the question ids must
     * match and then the choice labels decide; otherwise only the choice ids are compared.
     * Example: two items with question 12 and label "1" match even when their choice ids differ.
     */
    public boolean equals(SNCBettingSlipItem item) {

        if(item.getQuestionId() > 0) {
            return item.getQuestionId() == this.questionId ? item.getChoiceLabel().equals(this.getChoiceLabel()) : false;
        } else {
            return item.getChoiceId() == this.getChoiceId();
        }

    }






    public boolean isBetLive() {
        return betLive;
    }

    /**
     * Also resets the stake each time it is called. The slip-wide simple stake wins when positive,
     * otherwise the live or prematch default applies. As in initStake, a missing simple config
     * leaves the stake as it is.
     */
    public void setBetLive(boolean betLive) {
        this.betLive = betLive;

        if(SNCBettingSlipManager.getInstance().getBettingSlip().getStakeSimple() > 0.0) {
            this.stake = SNCBettingSlipManager.getInstance().getBettingSlip().getStakeSimple();
        } else if (SNCConfiguration.getInstance().getBettingslip().getSimple() == null) {
            return;
        } else if (betLive) {
            this.stake = SNCConfiguration.getInstance().getBettingslip().getSimple().getLive().getDefaultStake();
        } else {
            this.stake = SNCConfiguration.getInstance().getBettingslip().getSimple().getPrematch().getDefaultStake();
        }
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setBetTypeId(int betTypeId) {
        this.betTypeId = betTypeId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public SNCSystemCombination getSystemCombinationSelected() {
        return systemCombinationSelected;
    }

    public void setSystemCombinationSelected(SNCSystemCombination systemCombinationSelected) {
        this.systemCombinationSelected = systemCombinationSelected;
    }

    /*
    ** Data Model Binder
     */

    public SNCBettingSlipItem bindChoiceData(SNCChoice choice) {

        // The choice setters ignore non-positive ids, actor ids and odds and null strings, so
        // binding a sparse choice keeps values already set.
        this.setActorId(choice.getActorId());
        this.setChoiceId(choice.getId());
        this.setOdds(choice.getOdds());
        this.setChoiceLabel(choice.getLabel());
        this.setTrend(choice.getTrend());

        // Returns the item so binders can be chained.
        return this;
    }


    public long getActorId() {

        return actorId;
    }

    public void setActorId(long actorId) {

        // Non-positive ids are ignored, leaving the -1 default or an earlier actor.
        if(actorId > 0L) {
            this.actorId = actorId;
        }
    }

    public void setTheme(String theme) {

        if(theme != null) {
            this.theme = theme;
        }
    }

    public SNCBettingSlipItem bindTheme(String theme) {

        this.setTheme(theme);

        return this;
    }

    public SNCBettingSlipItem bindEventData(SNCEvent event) {

        this.setEventData(event);

        return this;
    }


    public SNCBettingSlipItem bindBetData(SNCBet bet) {

        this.setBetData(bet);

        return this;
    }

    public void setBetData(SNCBet bet) {
        this.setBetTypeId(bet.getTypeId());
        this.setQuestion(bet.getQuestion());
        // A non-positive id here makes equals fall back to comparing choice ids.
        this.setQuestionId(bet.getQuestionId());
        this.setBetTypeId(bet.getTypeId());
    }

    public void setEventData(SNCEvent event) {

        // Event id and title are assigned as given, including a null title.
        this.setEventId(event.getId());
        this.setEventTitle(event.getTitle());
        this.setCategoryId(event.getCategoryId());
        this.setSportId(event.getSportId());
        this.setCompetitionId(event.getCompetitionId());
        this.setIcon(event.getIcon());
        // The item is live only when the event has a live block whose match id is non-empty; an
        // empty or missing match id gives a prematch item. This call also resets the stake.
        this.setBetLive(event.getLive() != null && event.getLive().getMatchId() != null && event.getLive().getMatchId().length() > 0);

    }




    public SNCBettingSlipItem bindQuestion(String question) {

        this.setQuestion(question);

        return this;
    }

    public SNCBettingSlipItem bindTypeId(int typeId) {

        this.setBetTypeId(typeId);

        return this;
    }

    public String getChoiceLabel() {

        return label;
    }

    public void setChoiceLabel(String label) {

        // Null keeps the previous label; setLabel writes the same field but accepts null.
        if(label != null) {
            this.label = label;
        }

    }

    public double getOdds() {

        return odds;
    }

    public void setOdds(double odds) {

        // Zero or negative odds are ignored, so the field stays 0.0 until a positive value
        // arrives.
        if(odds > 0.0) {

            this.odds = odds;
        }
    }

    public String getTrend() {

        return trend;
    }

    public void setTrend(String trend) {

        if(trend != null) {

            this.trend = trend;
        }

    }

    public long getChoiceId() {

        return choiceId;
    }

    public void setChoiceId(long choiceId) {

        if(choiceId > 0L) {

            this.choiceId = choiceId;
        }

    }

    public void setQuestion(String question) {
        this.question = question;
    }




    /**
     * Checks run in order and the first failure returns false: odds below the freebet minimum, a
     * prematch-restricted freebet on an item that is not live, a live-restricted freebet on a live
     * item, then each rule's question id. Example: a minimum of 1.5 and odds of 1.4 give false
     * before any rule is read.
     */
    public boolean isAllowableToFreebets(SNCUserFreebetV2 freebet) {


        if(this.getOdds() < freebet.getMinOdds()) {
            return false;
        }

        if(freebet.isPrematchRestricted() && !this.isBetLive()) {
            return false;
        }

        if(freebet.isLiveRestricted()  && this.isBetLive()) {
            return false;
        }

        for (SNCUserFreebetRule rule : freebet.getRules()) {

            // A rule whose question id is zero or negative puts no limit on the question.
            if(rule.getQuestionId() > 0  && rule.getQuestionId() != this.questionId) {
                return false;
            }

            // Only the question rule is enforced; the other rule fields are read but not checked.
            if (rule.getActorId() > 0) {
                rule.getActorId();
                this.getActorId();
            }

            if (rule.getBetTypeId() > 0) {
                rule.getBetTypeId();
            }

            if (rule.getEventId() > 0) {
                rule.getEventId();
            }

            if (rule.getSportId() > 0) {
                rule.getQuestionId();
            }

            if (rule.getCategoryId() > 0) {
                rule.getCategoryId();
            }

            if (rule.getCompetitionId() > 0) {
                rule.getCompetitionId();
            }

        }

        // An empty rule list passes once the odds and live checks do.
        return true;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
