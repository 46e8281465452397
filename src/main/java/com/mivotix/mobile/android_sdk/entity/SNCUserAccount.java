package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The Class SNCUserAccount.
 */
@Deprecated
public class SNCUserAccount {

    /**
     * Initial values such as 0, false and 0.0 only hold when Gson uses this constructor. A missing
     * JSON key keeps them, but an explicit null for an object field replaces it.
     */
    private int accountId = 0;
    private String bank;
    private long dateAcceptedCGU;
    private long dateActivationCodeSent;
    private long dateLastLogin;
    private long dateLoyalty;
    private long dateSignup;
    private String email;
    private String gender;
    private String iban;
    private String birthdate;
    private String firstname;
    private String lastname;
    private String phonenumber;
    private String address;
    private String postalcode;
    private String city;
    private String birthcountry;
    private String birthdepartment;
    private String birthcity;
    private boolean loyaltyProgramMember;
    private double loyaltyPoints;
    private boolean subscribedNewsletter = false;
    private boolean subscribedResultsMail = false;
    private boolean hasFreebet = false;
    /**
     * This refers to the nested inner class declared below, which shadows the top-level
     * SNCUserBettingSlip, so Gson fills the inner version.
     */
    private SNCUserBettingSlip bettingSlip;
    private double balance = 0.0;
    private int status;
    private String statusLabel;
    private String username;
    private String country;
    private boolean hasRegisteredCC;
    private SNCUserAccountBalance balanceDetails;
    private boolean offerFreebetOnQueue;
    private int remainingDays;
    private long sessionStart;

    /**
     * Bets summary of user's account.
     */
    private SNCUserBets bets;
    /**
     * Starts empty, but a JSON null sets it to null.
     */
    private List<SNCUserFavorite> favorites = new ArrayList<>();

    /**
     * Constructor.
     */
    public SNCUserAccount() {
    }

    public static SNCUserAccount extract(String json) throws JSONException {
        // Returns null for empty input; malformed JSON throws a Gson runtime exception, not
        // JSONException.
        return new Gson().fromJson(json, SNCUserAccount.class);
    }

    /**
     * Is method responsible for isOfferFreebetOnQueue .
     *
     * @return the boolean
     */
    public boolean isOfferFreebetOnQueue() {
        return offerFreebetOnQueue;
    }

    /**
     * Is method responsible for getBank.
     *
     * @return the bank
     */
    public String getBank() {
        return bank;
    }

    /**
     * Gets remaining days.
     *
     * @return the remaining days
     */
    public int getRemainingDays() {
        return remainingDays;
    }

    /**
     * Is method responsible for getFirstname.
     *
     * @return the firstname
     */
    public String getFirstname() {
        return firstname;
    }

    /**
     * Is method responsible for getLastname.
     *
     * @return the lastname
     */
    public String getLastname() {
        return lastname;
    }

    /**
     * Is method responsible for getPhonenumber.
     *
     * @return the phonenumber
     */
    public String getPhonenumber() {
        return phonenumber;
    }

    /**
     * Is method responsible for getPostalcode.
     *
     * @return the postalcode
     */
    public String getPostalcode() {
        return postalcode;
    }

    /**
     * Is method responsible for getBirthcity.
     *
     * @return the birthcity
     */
    public String getBirthcity() {
        return birthcity;
    }

    /**
     * Is method responsible for getBirthdepartment.
     *
     * @return the birthdepartment
     */
    public String getBirthdepartment() {
        return birthdepartment;
    }

    /**
     * Is method responsible for getBirthcountry.
     *
     * @return the birthcountry
     */
    public String getBirthcountry() {
        return birthcountry;
    }

    /**
     * Is method responsible for isHasFreebet.
     *
     * @return the has freebet
     */
    public boolean isHasFreebet() {
        return hasFreebet;
    }

    /**
     * Is method responsible for isHasRegisteredCC.
     *
     * @return the has registered cc
     */
    public boolean isHasRegisteredCC() {
        return hasRegisteredCC;
    }

    /**
     * Gets cash account's balance (main account).
     *
     * @return the account's balance.
     */
    public double getBalance() {
        return balance;
    }

    /**
     * Set balance amount.
     *
     * @param balance balance amount.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }


    /**
     * Is method responsible for getUsername.
     *
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * Gets balance details.
     *
     * @return the balance details
     */
    public SNCUserAccountBalance getBalanceDetails() {
        return balanceDetails;
    }


    /**
     * Gets loyalty points.
     *
     * @return the loyalty points
     */
    public double getLoyaltyPoints() {
        return loyaltyPoints;
    }

    /**
     * Gets status of account.
     *
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Gets status label.
     *
     * @return the status label
     */
    public String getStatusLabel() {
        return statusLabel;
    }

    /**
     * Gets user`s account betting.
     *
     * @return the bets of this user.
     */
    public SNCUserBets getBets() {
        return bets;
    }

    /**
     * Is method responsible for getDateActivationCodeSent.
     *
     * @return the date activation code sent
     */
    public long getDateActivationCodeSent() {
        return dateActivationCodeSent;
    }

    /**
     * Gets date last login.
     *
     * @return the date last login
     */
    public long getDateLastLogin() {
        return dateLastLogin;
    }

    /**
     * Gets date accepted cgu.
     *
     * @return the date accepted cgu
     */
    public long getDateAcceptedCGU() {
        return dateAcceptedCGU;
    }

    /**
     * Gets date loyalty.
     *
     * @return the date loyalty
     */
    public long getDateLoyalty() {
        return dateLoyalty;
    }

    /**
     * Gets gender.
     *
     * @return the gender
     */
    public String getGender() {
        return gender;
    }

    /**
     * Gets birthdate.
     *
     * @return the birthdate
     */
    public String getBirthdate() {
        return birthdate;
    }

    /**
     * Gets firstName.
     *
     * @return the firstName
     */
    public String getFirstName() {
        // Same field as getFirstname; both spellings return the same value.
        return firstname;
    }

    /**
     * Gets lastName.
     *
     * @return the lastName
     */
    public String getLastName() {
        return lastname;
    }

    /**
     * Gets email.
     *
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * Gets phone.
     *
     * @return the phone
     */
    public String getPhone() {
        // Same value as getPhonenumber.
        return phonenumber;
    }

    /**
     * Gets address.
     *
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * Gets postalCode.
     *
     * @return the postalCode
     */
    public String getPostalCode() {
        return postalcode;
    }

    /**
     * Gets city.
     *
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * Return true if current user have stored freebets.
     *
     * @param type betting slip type (0 simple, 1 combined, 2 system)
     * @return true if current user have stored freebets.
     */
    public boolean hasFreebet(int type) {

        // A null slip gives false. Each branch also guards against a null slip type before reading
        // its freebets.
        if (getBettingSlip() != null) {
            if (type == 0) {
                // The freebets list itself is not null-checked, so a JSON null there throws
                // NullPointerException.
                return (getBettingSlip().getSimple() != null) && !getBettingSlip().getSimple().getFreebets().isEmpty();
            } else if (type == 1) {
                return (getBettingSlip().getCombined() != null) && !getBettingSlip().getCombined().getFreebets().isEmpty();
            } else if (type == 2) {
                return (getBettingSlip().getSystem() != null) && !getBettingSlip().getSystem().getFreebets().isEmpty();
            }
        }
        // Any type value other than 0, 1 or 2, or a missing slip, returns false.
        return false;
    }

    /**
     * Is method responsible for getCountry.
     *
     * @return the country
     */
    public String getCountry() {
        return country;
    }

    /**
     * Gets date signup.
     *
     * @return the date signup
     */
    public long getDateSignup() {
        return dateSignup;
    }

    /**
     * Is method responsible for getBirthCity.
     *
     * @return the birth city
     */
    public String getBirthCity() {
        return birthcity;
    }

    /**
     * Is method responsible for getIban.
     *
     * @return the iban
     */
    public String getIban() {
        return iban;
    }

    /**
     * Is method responsible for getBirthDepartment.
     *
     * @return the birth department
     */
    public String getBirthDepartment() {
        return birthdepartment;
    }

    /**
     * Is method responsible for getBirthCountry.
     *
     * @return the birth country
     */
    public String getBirthCountry() {
        return birthcountry;
    }

    /**
     * Check subscribe newsletters.
     *
     * @return the account is subscribed to the newsletter
     */
    public boolean isSubscribedNewsletter() {
        return subscribedNewsletter;
    }

    /**
     * Check subscribe results mail.
     *
     * @return the account is subscribed to the Results messages newsletter
     */
    public boolean isSubscribedResultsMail() {
        return subscribedResultsMail;
    }

    /**
     * Check loyalty program membership.
     *
     * @return the account member of the loyalty program
     */
    public boolean isLoyaltyProgramMember() {
        return loyaltyProgramMember;
    }

    /**
     * This method returns the list of the user's favorites.
     *
     * @return the favorites
     */
    public List<SNCUserFavorite> getFavorites() {
        return favorites;
    }

    /**
     * Unique account identifier
     *
     * @return the account id
     */
    public int getAccountId() {
        return accountId;
    }

    /**
     * Gets betting slip.
     *
     * @return the betting slip
     */
    public SNCUserBettingSlip getBettingSlip() {
        return bettingSlip;
    }

    /**
     * Gets session start.
     *
     * @return the session start
     */
    public long getSessionStart() {
        return sessionStart;
    }

    /**
     * An inner, non-static class: each instance needs an enclosing SNCUserAccount, which Gson
     * supplies when it deserializes the account.
     */
    public class SNCUserBettingSlip {
        /**
         * Each type starts with an empty freebet list, so a missing key still gives a non-null
         * type.
         */
        private SNCUserBettingSlipType simple = new SNCUserBettingSlipType();
        private SNCUserBettingSlipType combined = new SNCUserBettingSlipType();
        private SNCUserBettingSlipType system = new SNCUserBettingSlipType();

        public SNCUserBettingSlipType getSimple() {
            return simple;
        }

        public SNCUserBettingSlipType getCombined() {
            return combined;
        }

        public SNCUserBettingSlipType getSystem() {
            return system;
        }
    }

    public class SNCUserBettingSlipType {
        private List<SNCUserFreebet> freebets = new ArrayList<>();

        public List<SNCUserFreebet> getFreebets() {
            if (freebets == null) {
                freebets = new ArrayList<>();
            }
            return freebets;
        }
    }

}
