/*
 * Holds the live state of one match (identity, actors, status code, clock, scores, cards and
 * betting odds), filled from an SNCLiveMatchData feed object by setMatchData and from odds data by
 * setOdds. setOdds sorts the odds and rebuilds the bets list, remembering the entry flagged as
 * main bet. Display helpers split score strings on ":" and set lists on " - ", and format the
 * clock from status and the SNCConfigurationLivesScoreboard in sportConfig. That config's
 * scoreDisplay and timerType also decide whether updateMatchTimer moves the clock forward or back.
 * A non-null currentMinutes takes priority over matchTime as the clock source.
 */
package com.mivotix.mobile.android_sdk.entity.live;

import android.util.Pair;

import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCBetLiveData;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationLivesScoreboard;
import com.mivotix.mobile.android_sdk.entity.eventsource.SNCLiveOddsData;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SNCSportLive implements Serializable {
    /**
     * Matches the first word character after each word boundary, so getStatusSNCShort turns "Half
     * Time" into "HT" and "2nd Half" into "2H".
     */
    public static final Pattern LIVE_STATUS_SHORT_PATTERN = Pattern.compile("\\b(\\w|\\d)");
    /**
     * Same text as the literal placeholders that getTimeDisplayed and getCurrentMinutes(String)
     * return when no clock can be shown.
     */
    public static final String SPORT_LIVE_VALUE_TIMER_DEFAULT = "--:--";
    public static final String SPORT_LIVE_VALUE_STATUT_SHORT_REGEX = "--:--";
    private String matchId;
    private String title;
    private String subTitle;
    private String icon;
    private String actorHome;
    private String actorAway;
    private long timestamp;
    /**
     * Compared against the SPORT_LIVE_VALUE_STATUS_* codes by isInProgress, isNotStarted,
     * isPaused, isEnded and hasNoInformation.
     */
    private int status;
    private int clockStop;
    private String statusSNC;
    private String statusBR;
    private String gameScore;
    /**
     * Sets are joined by " - ", each as "home:away", e.g. "6:4 - 3:6", which is the form
     * getAllSetScore parses.
     */
    private String scoreSet;
    private String scoreSetFinal;
    private String currentPoints;
    private String currentMinutes;
    /**
     * Expected as "home:away"; "-:-" is treated as no score by getDefaultScore.
     */
    private String defaultScore;
    private String matchTime;
    private int service;
    private int cardYelHome;
    private int cardYelAway;
    private int cardRedHome;
    private int cardRedAway;

    private SNCBet mainBet;
    private List<SNCLiveOddsData> odds;
    private List<SNCBet> bets;

    private SNCConfigurationLivesScoreboard sportConfig;

    private boolean active;
    /**
     * Codes 0 to 4 stored in status; the is* methods compare status with these.
     */
    public static int SPORT_LIVE_VALUE_STATUS_IN_PROGRESS = 0;
    public static int SPORT_LIVE_VALUE_STATUS_NOT_STARTED = 1;
    public static int SPORT_LIVE_VALUE_STATUS_PAUSED = 2;
    public static int SPORT_LIVE_VALUE_STATUS_ENDED = 3;
    public static int SPORT_LIVE_VALUE_STATUS_NO_INFORMATION = 4;

    /**
     * Starts inactive, with an empty config and empty lists, so getOdds, getBets and
     * getSportConfig return non-null values before any feed data arrives.
     */
    public SNCSportLive(){
        active = false;
        sportConfig = new SNCConfigurationLivesScoreboard();
        odds = new ArrayList<>();
        bets = new ArrayList<>();
    }

    /**
     * Copies every scalar field from the feed object; mainBet, odds, bets, sportConfig and active
     * are left unchanged. liveMatchData must be non-null.
     */
    public void setMatchData(SNCLiveMatchData liveMatchData){
        setMatchId(liveMatchData.getMatchId());
        this.setTitle(liveMatchData.getEvt());
        this.setSubTitle(liveMatchData.getLb());
        this.setIcon(liveMatchData.getIcn());
        this.setActorHome(liveMatchData.getAct1());
        this.setActorAway(liveMatchData.getAct2());
        this.setTimestamp(liveMatchData.getTp());
        this.setStatus(liveMatchData.getStatus());
        this.setClockStop(liveMatchData.getCls());
        this.setStatusSNC(liveMatchData.getStcourt());
        this.setStatusBR(liveMatchData.getStbrute());
        this.setCurrentPoints(liveMatchData.getPt1());
        this.setService(liveMatchData.getSv());
        this.setScoreSet(liveMatchData.getSsc());
        this.setScoreSetFinal(liveMatchData.getSsf());
        this.setMatchTime(liveMatchData.getMtm());
        this.setCurrentMinutes(liveMatchData.getTm());
        this.setCardYelHome(liveMatchData.getCardyelhome());
        this.setCardYelAway(liveMatchData.getCardyelaway());
        this.setCardRedHome(liveMatchData.getCardredhome());
        this.setCardRedAway(liveMatchData.getCardredaway());
        this.setDefaultScore(liveMatchData.getSc());
        this.setGameScore(liveMatchData.getGsc());
    }

    public List<SNCLiveOddsData> getOdds() {
        return odds;
    }

    public void setOdds(List<SNCLiveOddsData> odds) {
        // Clears the current bets list in place. A list handed to setBets, or obtained earlier
        // from getBets or getLiveBets, is therefore emptied and then refilled below.
        bets.clear();
        // Sorts the caller's list in place, and the comparator writes back into it: any element
        // compared with an od of 0 is set to Double.MAX_VALUE, so zero odds end up last and
        // stay at MAX_VALUE afterwards.
        Collections.sort(odds, new Comparator<SNCLiveOddsData>() {
            @Override
            public int compare(SNCLiveOddsData one, SNCLiveOddsData other) {
                // Both arguments are rewritten before comparing, so a zero always compares as
                // MAX_VALUE.
                if(one.getOd() == 0){
                    one.setOd(Double.MAX_VALUE);
                }
                if(other.getOd() == 0){
                    other.setOd(Double.MAX_VALUE);
                }
                return Double.compare(one.getOd(), other.getOd());
            }
        });
        // Keeps the caller's list object itself, now sorted, as the odds.
        this.odds = odds;
        for(SNCLiveOddsData oddsData : odds){
            SNCBet bet = new SNCBet();
            bet.setQuestion(oddsData.getQuestion());
            bet.setQuestionId(oddsData.getQuestionId());
            // Each bet's live data is built from four values of the odds entry; question, id and
            // choices are copied alongside.
            bet.setBetLiveData(new SNCBetLiveData(oddsData.getHa(), oddsData.getPid(), oddsData.getTypparis(), oddsData.getBetType()));
            bet.setChoices(oddsData.getChoices());
            // mainBet changes only when an entry is flagged. If none is, the previous main bet
            // stays; if several are, the last one in sorted order wins.
            if (oddsData.isMainBet()){
                this.setMainBet(bet);
            }
            bets.add(bet);
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getCurrentMinutes() {
        return currentMinutes;
    }

    /**
     * Lower-case "s" in the name; returns the value set by setScoreSetFinal.
     */
    public String getscoreSetFinal() {
        return scoreSetFinal;
    }

    public void setScoreSetFinal(String scoreSetFinal) {
        this.scoreSetFinal = scoreSetFinal;
    }

    public List<SNCBet> getBets() {
        return bets;
    }

    public void setBets(List<SNCBet> bets) {
        this.bets = bets;
    }

    public SNCConfigurationLivesScoreboard getSportConfig() {
        return sportConfig;
    }

    public void setSportConfig(SNCConfigurationLivesScoreboard sportConfig) {
        this.sportConfig = sportConfig;
    }

    /**
     * Returns the same list object as getBets.
     */
    public List<SNCBet> getLiveBets(){
        return this.bets;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMainBet(SNCBet mainBet) {
        this.mainBet = mainBet;
    }

    public SNCBet getMainBet(){
        return this.mainBet;
    }

    /**
     * Returns the part before the first ':', e.g. "2:1" gives "2". Unlike getDefaultScore, it does
     * not filter "-:-", which yields "-".
     */
    public String getScoreHome() {
        String result = "";
        if(defaultScore != null){
            String[] scoreArray = defaultScore.split(":");
            result = scoreArray[0];
        }
        return result;
    }

    public String getGameScore(){
        return this.gameScore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setActorHome(String actorHome) {
        this.actorHome = actorHome;
    }

    public void setActorAway(String actorAway) {
        this.actorAway = actorAway;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDefaultScore(String defaultScore) {
        this.defaultScore = defaultScore;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setCurrentMinutes(String currentMinutes) {
        this.currentMinutes = currentMinutes;
    }

    public void setScoreSet(String scoreSet) {
        this.scoreSet = scoreSet;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public void setService(int service) {
        this.service = service;
    }

    public void setCurrentPoints(String currentPoints) {
        this.currentPoints = currentPoints;
    }

    public void setCardYelHome(int cardYelHome) {
        this.cardYelHome = cardYelHome;
    }

    public void setCardRedAway(int cardRedAway) {
        this.cardRedAway = cardRedAway;
    }


    public void setCardRedHome(int cardRedHome) {
        this.cardRedHome = cardRedHome;
    }

    public void setCardYelAway(int cardYelAway) {
        this.cardYelAway = cardYelAway;
    }

    public String getTitle() {
        return null;
    }

    public String getSubTitle() {
        return null;
    }

    public String getIcon() {
        return icon;
    }

    public String getStatusBR() {
        return statusBR;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public int getClockStop() {
        return clockStop;
    }

    public String getScoreSet() {
        return scoreSet;
    }

    public int getService() {
        return service;
    }

    public String getCurrentPoints() {
        return currentPoints;
    }

    public int getCardYelHome() {
        return cardYelHome;
    }

    public int getCardRedAway() {
        return cardRedAway;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getCardRedHome() {
        return cardRedHome;
    }

    public int getCardYelAway() {
        return cardYelAway;
    }

    public String getActorHome() {
        return actorHome;
    }

    public boolean isActive() {
        return active;
    }

    public String getActorAway() {
        return actorAway;
    }

    public void setClockStop(int clockStop) {
        this.clockStop = clockStop;
    }

    /**
     * When currentMinutes is set, it wins and the result comes from getCurrentMinutes(separator).
     * Otherwise matchTime is formatted here. The result is "" when both are null.
     */
    public String getTimeDisplayed(String separator){
        String time = "";
        if (getCurrentMinutes() != null){
            time = getCurrentMinutes(separator);
        }
        else {
            if (getMatchTime() != null) {
                // Set-based displays and any stopped status show no clock at all.
                if ("sets".equals(getSportConfig().getScoreDisplay()) || isNotStarted() || isPaused() || isEnded()) {
                    time = "";
                } else {
                    // The first ':'-separated part, with every 'h' removed, is parsed as hours and
                    // the second part as minutes. A non-numeric part throws NumberFormatException,
                    // and a value without ':' throws ArrayIndexOutOfBoundsException.
                    int hours = Integer.parseInt(getMatchTime().split(":")[0].replace("h", "").trim());
                    int minutes = Integer.parseInt(getMatchTime().split(":")[1]);
                    if (getMatchTime().trim().length() > 0 && hours >= 0 && minutes >= 0) {
                        // A leading "0h" is dropped, e.g. "0h12:30" becomes "12:30"; "1h05:00" is
                        // shown unchanged.
                        if (getMatchTime().trim().startsWith("0h")) {
                            String formatedTime = getMatchTime().trim().replace("0h", "");
                            time = formatedTime;
                        } else {
                            time = getMatchTime();
                        }
                    } else {
                        time = "--:--";
                    }
                }
            }

        }
        return time;
    }

    /**
     * The condition tests matchTime, not currentMinutes, before returning currentMinutes with the
     * separator appended, e.g. "45" and "'" give "45'".
     */
    public String getCurrentMinutes(String separator){
        String time;
        if (getMatchTime() != null && !"sets".equals(getSportConfig().getScoreDisplay()) && !isNotStarted() && !isPaused() && !isEnded()) {
            time = getCurrentMinutes();
            if (separator != null){
                time = time + separator;
            }
        }
        else {
            // Side effect: currentMinutes becomes "" rather than null. getTimeDisplayed keeps
            // taking its currentMinutes branch afterwards, and updateMatchTimer routes to
            // updateMatchTimeV2, which ignores empty values.
            setCurrentMinutes("");
            time = "--:--";
        }
        return time;
    }

    /**
     * Picks the clock source: matchTime with the V1 helpers while currentMinutes is null,
     * otherwise currentMinutes through updateMatchTimeV2.
     */
    public void updateMatchTimer() {
        // Moves the match clock forward or backward when the sport uses the simple scoreboard
        if (getCurrentMinutes() == null){
            // Ticks only a non-empty matchTime while in progress. getScoreDisplay() and
            // getTimerType() have equals called on them, so they must not be null when this
            // condition is reached.
            if (getMatchTime() != null && getMatchTime().length() > 0 && isInProgress() && getSportConfig().getScoreDisplay().equals("simple")) {
                if (getSportConfig().getTimerType().equals("+")){
                    setMatchTime(SNCTools.getTimeIncreasedV1(getMatchTime()));
                }
                else if(getSportConfig().getTimerType().equals("-")){
                    // Counting down also passes clockStop to the helper; any timerType other than
                    // "+" or "-" leaves the clock unchanged.
                    setMatchTime(SNCTools.getTimeDecreasedV1(getMatchTime(), getClockStop()));
                }
            }
        }
        else {
            updateMatchTimeV2();
        }
    }

    /**
     * Also callable directly. An empty currentMinutes, such as the "" written by
     * getCurrentMinutes(String), is never ticked.
     */
    public void updateMatchTimeV2() {
        if (getCurrentMinutes() != null && getCurrentMinutes().length() > 0 && isInProgress() && getSportConfig().getScoreDisplay().equals("simple")) {
            if (getSportConfig().getTimerType().equals("+")){
                setCurrentMinutes(SNCTools.getTimeIncreasedV2(getCurrentMinutes()));
            }
            else if(getSportConfig().getTimerType().equals("-")){
                setCurrentMinutes(SNCTools.getTimeDecreasedV2(getCurrentMinutes(), getClockStop()));
            }
        }
    }

    /**
     * Both null and the "-:-" placeholder come back as "".
     */
    public String getDefaultScore(){
        String result = "";
        if (defaultScore != null && !defaultScore.equals("-:-")){
            result = defaultScore;
        }
        return result;
    }

    /**
     * Replaces every ':', e.g. "2:1" with " - " gives "2 - 1"; gives "" when getDefaultScore does.
     */
    public String getDefaultScoreFormatted(String separator) {
        String formattedScore = getDefaultScore().replace(":", separator);
        return formattedScore;
    }

    /**
     * "6:4 - 3:6" gives the pairs (6,4) and (3,6). Every piece must contain ':' or index 1 throws
     * ArrayIndexOutOfBoundsException; null or empty input gives an empty list.
     */
    public ArrayList<Pair> getAllSetScore() {
        ArrayList<Pair> result = new ArrayList<>();
        if (getScoreSet() != null && getScoreSet().length() > 0) {
            String[] setArray = getScoreSet().split(" - ");
            for (String score : setArray) {
                String[] scoreArray = score.split(":");
                Pair setScore = new Pair(scoreArray[0], scoreArray[1]);
                result.add(setScore);
            }
        }
        return result;
    }

    /**
     * Joins each set as home, separator, away, with the delimiter only between sets. With
     * separator "-" and delimiter " ", "6:4 - 3:6" gives "6-4 3-6"; no sets gives "".
     */
    public String getDefaultScoreSetFormatted(String separator, String delimiter){

        String formattedScore = "";
        for(int i=0; i < getAllSetScore().size(); i++){
            Pair setScore = getAllSetScore().get(i);
            formattedScore = formattedScore + setScore.first + separator + setScore.second;
            if((i+1) < getAllSetScore().size()){
                formattedScore = formattedScore + delimiter;
            }
        }

        return formattedScore;
    }

    /**
     * Returns the part after the first ':', e.g. "2:1" gives "1". A non-empty score without ':'
     * throws ArrayIndexOutOfBoundsException, and "-:-" yields "-".
     */
    public String getDefaultScoreAway(){
        String result = "";
        if(defaultScore != null && defaultScore.length() > 0){
            String[] scoreArray = defaultScore.split(":");
            result = scoreArray[1];
        }
        return result;
    }

    /**
     * Same split as getDefaultScoreAway but takes the home part, e.g. "2:1" gives "2".
     */
    public String getDefaultScoreHome(){
        String result = "";
        if(defaultScore != null && defaultScore.length() > 0){
            String[] scoreArray = defaultScore.split(":");
            result = scoreArray[0];
        }
        return result;
    }

    /**
     * Splits the game score the same way, e.g. "30:15" gives "30" here and "15" from
     * getGameScoreAway.
     */
    public String getGameScoreHome(){
        String result = "";
        if(gameScore != null && gameScore.length() > 0){
            String[] scoreArray = gameScore.split(":");
            result = scoreArray[0];
        }
        return result;
    }

    public String getGameScoreAway(){
        String result = "";
        if(gameScore != null && gameScore.length() > 0){
            String[] scoreArray = gameScore.split(":");
            result = scoreArray[1];
        }
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus(){
        return this.status;
    }

    public void setStatusSNC(String statusSNC) {
        this.statusSNC = statusSNC;
    }

    public void setStatusBR(String statusBR) {
        this.statusBR = statusBR;
    }

    public String getStatusSNC(){
        return this.statusSNC;
    }

    /**
     * statusSNC must be non-null, since Pattern.matcher throws NullPointerException on null; an
     * empty status gives "".
     */
    public String getStatusSNCShort(){
        Matcher m = LIVE_STATUS_SHORT_PATTERN.matcher(this.statusSNC);
        StringBuilder abbreviation = new StringBuilder();
        while (m.find()) {
            abbreviation.append(m.group());
        }
        return abbreviation.toString();
    }

    /**
     * Reads status through getStatus, while the other checks read the field directly; both see the
     * same value.
     */
    public boolean isEnded(){
        return getStatus() == SPORT_LIVE_VALUE_STATUS_ENDED;
    }

    public boolean isInProgress(){
        return status == SPORT_LIVE_VALUE_STATUS_IN_PROGRESS;
    }

    public boolean isPaused(){
        return status == SPORT_LIVE_VALUE_STATUS_PAUSED;
    }

    public boolean isNotStarted(){
        return status == SPORT_LIVE_VALUE_STATUS_NOT_STARTED;
    }

    /**
     * Status code 4, the only one of the five codes with no dedicated clock handling above.
     */
    public boolean hasNoInformation(){
        return status == SPORT_LIVE_VALUE_STATUS_NO_INFORMATION;
    }
}
