/*
 * Static helpers that turn flat lists of SNCEvent or SNCBet into grouped forms for display: either
 * ordered maps from a label to its items, or lists of SNCEventGroup. Each grouping pass walks the
 * input once and keeps groups in the order their label is first met, so input order decides both
 * the order of groups and the order within a group. Several variants first keep only events whose
 * first bet's display equals a given string, and two methods filter by filter id.
 * getEventListMapByGroupingMode picks one of the map builders from a mode string.
 */
package com.mivotix.mobile.android_sdk.tools;

import android.util.Log;

import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.entity.SNCEventGroup;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SNCListGenerator {

    /**
     * Log tag used by getEventListMapByGroupingMode when a grouping throws.
     */
    private static String TAG = SNCListGenerator.class.getSimpleName();

    /**
     * Groups events by their timestamp formatted with pFormat, so events whose timestamps give the
     * same text share a group; a null list gives an empty list. Each group is built from the
     * timestamp of its first event. For example, if formatDate gives one label for events at 10:00
     * and 18:00 on the same day, both land in one group stamped 10:00.
     */
    public static List<SNCEventGroup> getEventGroupByDate(List<SNCEvent> eventList, SimpleDateFormat pFormat){
        List<SNCEventGroup> eventGroupList = new ArrayList<>();
        if(eventList != null){
            // labelList runs parallel to eventGroupList: the label at index i belongs to the group
            // at index i, which is how an existing group is found again. The lookup is a linear
            // scan per event.
            List<String> labelList = new ArrayList<>();
            for(SNCEvent eachEvent : eventList){
                String label = SNCTools.formatDate(eachEvent.getTimestamp(), pFormat);
                if(labelList.contains(label)){
                    int index = labelList.indexOf(label);
                    eventGroupList.get(index).getEvents().add(eachEvent);
                }else{
                    List<SNCEvent> events = new ArrayList<>();
                    events.add(eachEvent);
                    labelList.add(label);
                    SNCEventGroup sncEventGroup = new SNCEventGroup(eachEvent.getTimestamp(), events);
                    eventGroupList.add(sncEventGroup);
                }
            }
        }
        return eventGroupList;
    }
    /**
     * The same grouping as getEventGroupByDate, but as a map from label to events, kept in
     * first-seen order. There is no null check, so a null list throws NullPointerException. The
     * raw return type lets getEventListMapByGroupingMode assign the result to a typed map.
     */
    public static LinkedHashMap getEventsMapByDate(List<SNCEvent> eventList, SimpleDateFormat pFormat){
        LinkedHashMap<String, List<SNCEvent>> eventMap = new LinkedHashMap<>();
        for (SNCEvent eachEvent : eventList){
            String label = SNCTools.formatDate(eachEvent.getTimestamp(), pFormat);
            if(!eventMap.containsKey(label)) {
                // Arrays.asList is fixed-size, so it is copied into an ArrayList so that later
                // events can be added to the same list.
                eventMap.put(label, new ArrayList<SNCEvent>(Arrays.asList(eachEvent)));
            }
            else {
                //If there is already a list, just add to that
                eventMap.get(label).add(eachEvent);
            }
        }
        return eventMap;
    }
    /**
     * Keeps only events whose first bet has a display equal to display, then groups them by
     * formatted date. Every event must have at least one bet, or get(0) throws. A null display
     * matches nothing, since equals(null) is false.
     */
    public static LinkedHashMap getEventsMapByDateAndDisplay(List<SNCEvent> eventList, SimpleDateFormat pFormat, String display){
        LinkedHashMap<String, List<SNCEvent>> eventMap = new LinkedHashMap<>();
        String main_bet;
        for (SNCEvent eachEvent : eventList){
            String label = SNCTools.formatDate(eachEvent.getTimestamp(), pFormat);
            // Only the first bet is checked; a matching display on a later bet does not make the
            // event qualify.
            main_bet = eachEvent.getBets().get(0).getDisplay();
            if((main_bet != null) && (main_bet.equals(display))) {
                if (!eventMap.containsKey(label)) {
                    eventMap.put(label, new ArrayList<SNCEvent>(Arrays.asList(eachEvent)));
                } else {
                    //If there is already a list, just add to that
                    eventMap.get(label).add(eachEvent);
                }
            }
        }
        return eventMap;
    }
    /**
     * Groups bets by type title in first-seen order. Bets with a null title share a null key,
     * which LinkedHashMap allows.
     */
    public static LinkedHashMap<String, List<SNCBet>> getBetsMapByBetType(List<SNCBet> betsList){
        LinkedHashMap<String, List<SNCBet>> betMap = new LinkedHashMap<>();
        for (SNCBet eachBet : betsList){
            String label = eachBet.getTypeTitle();
            if(!betMap.containsKey(label)) {
                betMap.put(label, new ArrayList<SNCBet>(Arrays.asList(eachBet)));
            }
            else {
                //If there is already a list, just add to that
                betMap.get(label).add(eachBet);
            }
        }
        return betMap;
    }
    /**
     * The list form of getEventsMapByDateAndDisplay. As there, an event whose first bet has no
     * display is skipped.
     */
    public static List<SNCEventGroup> getEventGroupByDateAndDisplay(List<SNCEvent> eventList, SimpleDateFormat pFormat, String display){
        List<SNCEventGroup> eventGroupList = new ArrayList<>();
        if(eventList != null){
            List<String> labelList = new ArrayList<>();
            for(SNCEvent eachEvent : eventList){
                // As in the map form, get(0) needs at least one bet on every event in the list.
                String main_bet = eachEvent.getBets().get(0).getDisplay();
                if((main_bet != null) && (main_bet.equals(display))) {
                    // The label is only formatted for events that pass the display test.
                    String label = SNCTools.formatDate(eachEvent.getTimestamp(), pFormat);
                    if (labelList.contains(label)) {
                        int index = labelList.indexOf(label);
                        eventGroupList.get(index).getEvents().add(eachEvent);
                    } else {
                        List<SNCEvent> events = new ArrayList<>();
                        events.add(eachEvent);
                        labelList.add(label);
                        SNCEventGroup sncEventGroup = new SNCEventGroup(eachEvent.getTimestamp(), events);
                        eventGroupList.add(sncEventGroup);
                    }
                }
            }
        }
        return eventGroupList;
    }
    /**
     * Despite its name, this returns a list: the events that have any bet whose display equals
     * display. The inner loop does not stop at the first match, so an event is added once per
     * matching bet; an event with two matching bets appears twice.
     */
    public static List<SNCEvent> getEventsMapByDisplay(List<SNCEvent> eventList, String display){
        List<SNCEvent> eventMap = new ArrayList<SNCEvent>();
        for (SNCEvent eachEvent : eventList){
            for(SNCBet eachBets : eachEvent.getBets()){
                if((eachBets.getDisplay() != null) && (eachBets.getDisplay().equals(display))) {
                    eventMap.add(eachEvent);
                }
            }
        }
        return eventMap;
    }
    /**
     * Groups events by competition title in first-seen order; a null list gives an empty list. The
     * title is both the label passed to the constructor and the group's value. Null titles are
     * grouped together, since ArrayList.contains matches null.
     */
    public static List<SNCEventGroup> getEventGroupByCompetitionTitle(List<SNCEvent> eventList){
        List<SNCEventGroup> eventGroupList = new ArrayList<>();
        if(eventList != null){
            List<String> labelList = new ArrayList<>();
            for(SNCEvent eachEvent : eventList){
                String label = eachEvent.getCompetitionTitle();
                if(labelList.contains(label)){
                    int index = labelList.indexOf(label);
                    eventGroupList.get(index).getEvents().add(eachEvent);
                }else{
                    List<SNCEvent> events = new ArrayList<>();
                    events.add(eachEvent);
                    labelList.add(label);
                    SNCEventGroup sncEventGroup = new SNCEventGroup(label, events);
                    sncEventGroup.setValue(label);
                    eventGroupList.add(sncEventGroup);
                }
            }
        }
        return eventGroupList;
    }

    /**
     * Map keyed by sport title in first-seen order; a null list throws NullPointerException.
     */
    public static LinkedHashMap getEventsMapBySportTitle(List<SNCEvent> eventList){
        LinkedHashMap<String, List<SNCEvent>> eventMap = new LinkedHashMap<>();
        for (SNCEvent eachEvent : eventList){
            if(!eventMap.containsKey(eachEvent.getSportTitle())){
                eventMap.put(eachEvent.getSportTitle(), new ArrayList<SNCEvent>(Arrays.asList(eachEvent)));
            }else{
                //If there is already a list, just add to that
                eventMap.get(eachEvent.getSportTitle()).add(eachEvent);
            }
        }
        return eventMap;
    }

    /**
     * Map keyed by category title in first-seen order; it backs the "category" grouping mode.
     */
    public static LinkedHashMap getEventsMapByCategoryTitle(List<SNCEvent> eventList){
        LinkedHashMap<String, List<SNCEvent>> eventMap = new LinkedHashMap<>();
        for (SNCEvent eachEvent : eventList){
            if(!eventMap.containsKey(eachEvent.getCategoryTitle())){
                eventMap.put(eachEvent.getCategoryTitle(), new ArrayList<SNCEvent>(Arrays.asList(eachEvent)));
            }else{
                //If there is already a list, just add to that
                eventMap.get(eachEvent.getCategoryTitle()).add(eachEvent);
            }
        }
        return eventMap;
    }

    /**
     * Map keyed by competition title in first-seen order; it backs the "competition" grouping
     * mode.
     */
    public static LinkedHashMap getEventsMapByCompetitionTitle(List<SNCEvent> eventList){
        LinkedHashMap<String, List<SNCEvent>> eventMap = new LinkedHashMap<>();
        for (SNCEvent eachEvent : eventList){
            if(!eventMap.containsKey(eachEvent.getCompetitionTitle())){
                eventMap.put(eachEvent.getCompetitionTitle(), new ArrayList<SNCEvent>(Arrays.asList(eachEvent)));
            }else{
                //If there is already a list, just add to that
                eventMap.get(eachEvent.getCompetitionTitle()).add(eachEvent);
            }
        }
        return eventMap;
    }
    /**
     * A competition-title map restricted to events whose first bet's display equals display; each
     * event needs at least one bet.
     */
    public static LinkedHashMap getEventsMapByCompetitionTitleAndDisplay(List<SNCEvent> eventList, String display){
        LinkedHashMap<String, List<SNCEvent>> eventMap = new LinkedHashMap<>();
        String main_bet;
        for (SNCEvent eachEvent : eventList){
            main_bet = eachEvent.getBets().get(0).getDisplay();
            if((main_bet != null) && (main_bet.equals(display))) {
                if (!eventMap.containsKey(eachEvent.getCompetitionTitle())) {
                    eventMap.put(eachEvent.getCompetitionTitle(), new ArrayList<SNCEvent>(Arrays.asList(eachEvent)));
                } else {
                    //If there is already a list, just add to that
                    eventMap.get(eachEvent.getCompetitionTitle()).add(eachEvent);
                }
            }
        }
        return eventMap;
    }

    /**
     * Groups by sport id rather than by title. Label and value come from the first event seen with
     * that id, so two ids that share a title give two groups, and one id with differing titles
     * shows only the first title.
     */
    public static List<SNCEventGroup> getEventGroupBySportTitle(List<SNCEvent> eventList){
        List<SNCEventGroup> eventGroupList = new ArrayList<>();
        if(eventList != null) {
            // Ids are boxed to Integer, and contains and indexOf compare with equals, so ids match
            // by value.
            List<Integer> sportIds = new ArrayList<>();
            for (SNCEvent eachEvent : eventList) {
                String label = eachEvent.getSportTitle();
                int id = eachEvent.getSportId();
                if (sportIds.contains(id)) {
                    int index = sportIds.indexOf(id);
                    eventGroupList.get(index).getEvents().add(eachEvent);
                } else {
                    List<SNCEvent> events = new ArrayList<>();
                    events.add(eachEvent);
                    sportIds.add(id);
                    SNCEventGroup sncEventGroup = new SNCEventGroup(label, events);
                    sncEventGroup.setValue(label);
                    eventGroupList.add(sncEventGroup);
                }
            }
        }
        return eventGroupList;
    }

    /**
     * Like getEventGroupByCompetitionTitle, but with the first-bet display filter, and each new
     * group also takes a timestamp.
     */
    public static List<SNCEventGroup> getEventGroupByCompetitionTitleAndDisplay(List<SNCEvent> eventList, String display){
        List<SNCEventGroup> eventGroupList = new ArrayList<>();
        if(eventList != null){
            List<String> labelList = new ArrayList<>();
            for(SNCEvent eachEvent : eventList){
                String main_bet = eachEvent.getBets().get(0).getDisplay();
                if((main_bet != null) && (main_bet.equals(display))) {
                    String label = eachEvent.getCompetitionTitle();
                    if (labelList.contains(label)) {
                        int index = labelList.indexOf(label);
                        eventGroupList.get(index).getEvents().add(eachEvent);
                    } else {
                        List<SNCEvent> events = new ArrayList<>();
                        events.add(eachEvent);
                        labelList.add(label);
                        SNCEventGroup sncEventGroup = new SNCEventGroup(label, events);
                        sncEventGroup.setValue(label);
                        // events holds just the event added above, so the group's timestamp is
                        // that first event's; later events in the group do not change it.
                        if (!events.isEmpty()) sncEventGroup.setTimestamp(sncEventGroup.getEvents().get(0).getTimestamp());
                        eventGroupList.add(sncEventGroup);
                    }
                }
            }
        }
        return eventGroupList;
    }

    /**
     * Builds new groups holding only the events tagged with the filter's id, keeping group order
     * and labels; groups left with no events are dropped. The new groups carry only events and
     * label, not the source group's timestamp or value, and the input groups are left unchanged.
     */
    public static List<SNCEventGroup> getEventGroupFilteredList(SNCFilter filter, List<SNCEventGroup> eventGroups){

        //New eventGroup to return
        List<SNCEventGroup> newEventGroups = new ArrayList<>();

        for(SNCEventGroup eventGroup : eventGroups){

            List<SNCEvent> filteredEvents = new ArrayList<>();

            for(SNCEvent event : eventGroup.getEvents()){

                // An event is added once for each matching entry in its filter ids, so a repeated
                // id adds it more than once.
                for(Integer filterId : event.getFilterIds()){
                    if(filterId == filter.getId()){
                        filteredEvents.add(event);
                    }
                }
            }

            //If there are filtered events, create a new event group with them
            if(filteredEvents.size()>0) {
                SNCEventGroup eventGroupTemp = new SNCEventGroup();
                eventGroupTemp.setEvents(filteredEvents);
                eventGroupTemp.setLabel(eventGroup.getLabel());
                newEventGroups.add(eventGroupTemp);
            }
        }
        return newEventGroups;
    }

    /**
     * Returns, in input order, the events whose filter ids contain filterId; the int is boxed, so
     * contains matches by value.
     */
    public static List<SNCEvent> getEventListByFilterId(int filterId, List<SNCEvent> eventList){

        List<SNCEvent> newList = new ArrayList<>();

        for(SNCEvent event : eventList){

            if(event.getFilterIds().contains(filterId)){
                newList.add(event);
            }
        }

        return newList;
    }

    /**
     * Picks a map builder by mode: "date", "sport", "competition" or "category". Any other mode
     * returns the empty map created here.
     */
    public static LinkedHashMap<String, List<SNCEvent>> getEventListMapByGroupingMode(List<SNCEvent> eventList, String groupingMode, SimpleDateFormat format){

        LinkedHashMap<String, List<SNCEvent>> eventsMap = new LinkedHashMap<>();

        // Any exception, such as a null mode in the switch or a null list in a builder, is logged,
        // and the empty map is returned.
        try {
            switch (groupingMode){

                case "date":
                    // The builders return raw maps, so this assignment is unchecked and relies on
                    // them using String keys.
                    eventsMap = getEventsMapByDate(eventList, format);
                    break;

                case "sport":
                    eventsMap = getEventsMapBySportTitle(eventList);
                    break;

                case "competition":
                    eventsMap = getEventsMapByCompetitionTitle(eventList);

                    break;

                case "category":
                    eventsMap = getEventsMapByCategoryTitle(eventList);
                    break;
            }

        }catch (Exception ex){
            Log.e(TAG,ex.getLocalizedMessage());
        }

        return eventsMap;
    }

}
