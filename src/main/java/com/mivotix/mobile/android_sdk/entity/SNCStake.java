package com.mivotix.mobile.android_sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Contains the requested history ticket details
 */
public class SNCStake implements Serializable, Parcelable {
    /**
     * Parcelable carries only part of this state, while Serializable carries every field, so the
     * two routes do not produce equal copies.
     */
    private String transactionId;
    private int type;
    private long timestamp;
    private long id;

    private long cashoutDate;
    private double cashoutValue;
    private double cashoutValueDisplay;
    private long gambleId;

    private double realJackpot;
    private double jackpot;
    private String divisionGain;
    private double entryTicket;
    private int gridType;
    private String gridTypeLabel;
    /**
     * Collections start empty rather than null, but their setters accept null and store it as
     * given.
     */
    private List<SNCGridRanking> gridRankings = new ArrayList<>();

    private List<SNCBetStake> bets = new ArrayList<>();
    private double odds;

    private List<SNCGridStake> gridStakes = new ArrayList<>();

    private List<SNCStakeSystemCombination> systemCombinations = new ArrayList<>();

    private int state;
    private String title;
    private String reference;
    private String system;
    private String status;
    private double amount;
    private boolean isFreebets;
    private boolean live;
    private double profit;
    private SNCStakeBonus bonus;
    private long closureTimestamp;

    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order in which combinations
     * were put in.
     */
    private LinkedHashMap<Integer, List<SNCBetStake>> combinationsMap = new LinkedHashMap<>();
    /**
     * Keyed by bet id, and iteration follows insertion order. A duplicate id replaces the earlier
     * bet but keeps its first position.
     */
    private LinkedHashMap<Long, SNCBetStake> betStakeByIdMap = new LinkedHashMap<>();

    /**
     * Default constructor
     */
    public SNCStake() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: type, state, the five strings,
     * three doubles, two flag bytes, profit, then the two timestamps. Changing one order without
     * the other shifts every later value.
     */
    protected SNCStake(Parcel in) {
        type = in.readInt();
        state = in.readInt();
        title = in.readString();
        reference = in.readString();
        system = in.readString();
        status = in.readString();
        transactionId = in.readString();
        amount = in.readDouble();
        jackpot = in.readDouble();
        odds = in.readDouble();
        // Each flag travels as one byte, and any non-zero byte reads as true.
        isFreebets = in.readByte() != 0;
        live = in.readByte() != 0;
        profit = in.readDouble();
        timestamp = in.readLong();
        closureTimestamp = in.readLong();

    }

    /**
     * Returns status of the ticket.
     *
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Returns global state of the ticket. (see constants in {@link MivoTixSDKConstants})
     *
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * Returns list of bet of tickets. Bet is a selection of the Ticket.
     *
     * @return the list of bets
     * @deprecated You should use the combinationsMap (getCombinationsMap()) instead.
     * CombinationsMap represents the bets, grouped by system combination.
     */
    @Deprecated
    public List<SNCBetStake> getBets() {
        // Returns the stored list itself, so callers that modify it change this stake.
        return bets;
    }

    public void setBets(List<SNCBetStake> bets) {
        this.bets = bets;
    }

    /**
     * Returns title of the ticket.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns unique code of the ticket.
     *
     * @return the reference code
     */
    public String getReference() {
        return reference;
    }

    /**
     * Returns type of combination (Simple, double, triple...). See constants in
     * {@link MivoTixSDKConstants}
     *
     * @return the system
     */
    public String getSystem() {
        return system;
    }

    /**
     * Returns mise of the ticket.
     *
     * @return the amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * Returns gain of the ticket.
     *
     * @return the profit
     */
    public double getProfit() {
        return profit;
    }

    /**
     * Returns timestamp of the ticket message.
     *
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns timestamp of the ticket closure.
     *
     * @return the closure timestamp
     */
    public long getClosureTimestamp() {
        return closureTimestamp;
    }

    /**
     * Returns timestamp of the ticket closure; same value as {@link #getClosureTimestamp()}.
     *
     * @return the closure timestamp
     */
    public long isClosureTimestamp() {
        // Despite the "is" prefix, this returns the same long as getClosureTimestamp and is not a
        // boolean.
        return closureTimestamp;
    }

    /**
     * Returns global odds of all bets.
     *
     * @return the odds
     */
    public double getOdds() {
        return odds;
    }

    /**
     * Returns if stake is freebet or not.
     *
     * @return the is freebet
     */
    public boolean isFreebets() {
        return isFreebets;
    }

    /**
     * Returns full bonus details.
     * Full bonus details :
     * <p>
     * Bonus profit without bonus
     * <p>
     * Bonus profit with bonus
     * <p>
     * Bonus percentage
     * <p>
     * Bonus amount
     *
     * @return instance, {@link SNCStakeBonus}
     */
    public SNCStakeBonus getBonus() {
        return bonus;
    }

    /**
     * Returns if bet is a live bet or not.
     *
     * @return the is live bet
     */
    public boolean isLive() {
        return live;
    }

    /**
     * @return the cashout date
     */
    public long getCashoutDate() {
        return cashoutDate;
    }

    public void setCashoutDate(long cashoutDate) {
        this.cashoutDate = cashoutDate;
    }

    /**
     * @return the displayed cashout value
     */
    public double getCashoutValueDisplay() {
        return cashoutValueDisplay;
    }

    public void setCashoutValueDisplay(double cashoutValueDisplay) {
        this.cashoutValueDisplay = cashoutValueDisplay;
    }

    /**
     * @return the cashout value
     */
    public double getCashoutValue() {
        return cashoutValue;
    }

    public void setCashoutValue(double cashoutValue) {
        this.cashoutValue = cashoutValue;
    }

    /**
     * @return the gamble id
     */
    public long getGambleId() {
        return gambleId;
    }

    /**
     * Setter gamble id.
     *
     * @param gambleId gamble id.
     */
    public void setGambleId(long gambleId) {
        this.gambleId = gambleId;
    }

    /**
     * Set bonus.
     *
     * @param bonus bonus for current slip.
     */
    public void setBonus(SNCStakeBonus bonus) {
        this.bonus = bonus;
    }

    /**
     * Set title about ticket.
     *
     * @param title title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set reference ( ticket id ).
     *
     * @param reference reference
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Set system, type of combination ( simple, double,   ).
     *
     * @param system system
     */
    public void setSystem(String system) {
        this.system = system;
    }

    /**
     * Set state of bet. (see constants in {@link MivoTixSDKConstants})
     *
     * @param state state
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Set status about ticket.
     *
     * @param status status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Set amount for ticket.
     *
     * @param amount mise. Default value is 0.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Set odds for bet.
     *
     * @param odds slip odds
     */
    public void setOdds(double odds) {
        this.odds = odds;
    }

    /**
     * Set if ticket is a freebet bet or not.
     *
     * @param freebets if ticket is a freebets bet, default value is false.
     */
    public void setFreebets(boolean freebets) {
        // The field is named isFreebets, so this setter and isFreebets() map to it without the
        // usual bean naming.
        isFreebets = freebets;
    }

    /**
     * Set if bet is live or prematch.
     *
     * @param live if bet is live, default value is false.
     */
    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Set profit, won sum for the ticket.
     *
     * @param profit profit
     */
    public void setProfit(double profit) {
        this.profit = profit;
    }

    /**
     * Set timestamp.
     *
     * @param timestamp timestamp
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Set timestamp of the ticket closure.
     *
     * @param closureTimestamp closure timestamp
     */
    public void setClosureTimestamp(long closureTimestamp) {
        this.closureTimestamp = closureTimestamp;
    }

    /**
     * Get transactionId.
     * You can use this transactionId - in history get the list of transaction, or get details slip.
     *
     * @return transactionId
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Set transactionId.
     *
     * @param transactionId transaction id
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Get type of stake, (see constants in {@link MivoTixSDKConstants}).
     *
     * @return type of stake.
     */
    public int getType() {
        return type;
    }

    /**
     * Get jackpot.
     *
     * @return jackpot.
     */
    public double getJackpot() {
        return jackpot;
    }

    /**
     * Set jackpot.
     *
     * @param jackpot jackpot.
     */
    public void setJackpot(double jackpot) {
        this.jackpot = jackpot;
    }

    /**
     * Get name of division gain.
     *
     * @return the name of the division gain
     */
    public String getDivisionGain() {
        return divisionGain;
    }

    /**
     * Set gain financial of grid.
     *
     * @param divisionGain description of the gain.
     */
    public void setDivisionGain(String divisionGain) {
        this.divisionGain = divisionGain;
    }

    /**
     * Get real jackpot of the grid.
     *
     * @return the grid's real jackpot
     */
    public double getRealJackpot() {
        return realJackpot;
    }

    /**
     * Set real jackpot.
     *
     * @param realJackpot real jackpot.
     */
    public void setRealJackpot(double realJackpot) {
        this.realJackpot = realJackpot;
    }

    /**
     * Get description about the grid.
     *
     * @return the label of grid
     */
    public String getGridTypeLabel() {
        return gridTypeLabel;
    }

    /**
     * Set grid description.
     *
     * @param gridTypeLabel description grid.
     */
    public void setGridTypeLabel(String gridTypeLabel) {
        this.gridTypeLabel = gridTypeLabel;
    }

    /**
     * Get current rankings for the given grid.
     *
     * @return the grid rankings
     */
    public List<SNCGridRanking> getGridRankings() {
        return gridRankings;
    }

    /**
     * Set current rankings.
     *
     * @param gridRankings is grid rankings
     */
    public void setGridRankings(List<SNCGridRanking> gridRankings) {
        this.gridRankings = gridRankings;
    }

    /**
     * Get the cost of a grid stake.
     *
     * @return the entry ticket
     */
    public double getEntryTicket() {
        return entryTicket;
    }

    /**
     * Set entry ticket, of grid.
     *
     * @param entryTicket the cost of a grid stake.
     */
    public void setEntryTicket(double entryTicket) {
        this.entryTicket = entryTicket;
    }

    /**
     * Get unique code for a grid description
     *
     * @return the grid type
     */
    public int getGridType() {
        return gridType;
    }

    /**
     * Set grid type, description of grid.
     *
     * @param gridType unique code for a grid code.
     */
    public void setGridType(int gridType) {
        this.gridType = gridType;
    }

    /**
     * Get grid bet details.
     *
     * @return list of grid bets.
     */
    public List<SNCGridStake> getGridStakes() {
        return gridStakes;
    }

    /**
     * Set grid bet details.
     *
     * @param gridStakes list of grid slip.
     */
    public void setGridStakes(List<SNCGridStake> gridStakes) {
        this.gridStakes = gridStakes;
    }

    /**
     * Return a map grouping the bets by system combination.
     * <p>
     * The key indicates the combinations number (E.g. for DOUBLE: 0, 1, 2)
     * <p>
     * The value represents the grouped matching bets as list
     *
     * @return the combinations map
     */
    public LinkedHashMap<Integer, List<SNCBetStake>> getCombinationsMap() {
        // Returns the live map, not a copy, so changes made by callers are visible here.
        return combinationsMap;
    }

    /**
     * Set the combinations map.
     *
     * @param combinationsMap Map is ordered
     */
    public void setCombinationsMap(LinkedHashMap<Integer, List<SNCBetStake>> combinationsMap) {
        this.combinationsMap = combinationsMap;
    }

    /**
     * Return a list of all system combinations
     *
     * @return the system combinations
     */
    public List<SNCStakeSystemCombination> getSystemCombinations() {
        return systemCombinations;
    }

    /**
     * Set the combinations list.
     *
     * @param systemCombinations is the combination list.
     */
    public void setSystemCombinations(List<SNCStakeSystemCombination> systemCombinations) {
        this.systemCombinations = systemCombinations;
    }

    /**
     * Set type of stake, (see constants in {@link MivoTixSDKConstants})
     *
     * @param type type of stake.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Map containing bets mapped to their ID
     *
     * @return the map containing bets mapped with their id
     */
    public LinkedHashMap<Long, SNCBetStake> getBetStakeByIdMap() {
        // Returns the live map; lookups by bet id go through this object.
        return betStakeByIdMap;
    }

    /**
     * Set the map containing bets ordered by id
     *
     * @param betStakeByIdMap the ordered bet-id map
     */
    public void setBetStakeByIdMap(LinkedHashMap<Long, SNCBetStake> betStakeByIdMap) {
        this.betStakeByIdMap = betStakeByIdMap;
    }

    /**
     * Returns the id of stake. (Only ticket id)
     *
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * Set the id of stake. (Only ticket id)
     *
     * @param ticketId the id
     */
    public void setId(long ticketId) {
        this.id = ticketId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field. Any field added here must
        // be read at the same position there.
        dest.writeInt(type);
        dest.writeInt(state);
        dest.writeString(title);
        dest.writeString(reference);
        dest.writeString(system);
        dest.writeString(status);
        dest.writeString(transactionId);
        dest.writeDouble(amount);
        dest.writeDouble(jackpot);
        dest.writeDouble(odds);
        // Booleans are encoded as 1 or 0 because the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isFreebets ? 1 : 0));
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeDouble(profit);
        dest.writeLong(timestamp);
        dest.writeLong(closureTimestamp);
    }

    /**
     * Android uses this creator to rebuild stakes and typed arrays from a Parcel.
     */
    public static final Creator<SNCStake> CREATOR = new Creator<SNCStake>() {
        @Override
        public SNCStake createFromParcel(Parcel in) {
            return new SNCStake(in);
        }

        @Override
        public SNCStake[] newArray(int size) {
            // Returns an array of nulls; the framework fills in the elements.
            return new SNCStake[size];
        }
    };
}
