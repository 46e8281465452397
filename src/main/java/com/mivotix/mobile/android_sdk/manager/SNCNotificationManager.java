/*
 * Queues SNCUFMessage notifications keyed by hashCode in insertion order and shows them one at a
 * time as dialogs through SNCDialogManager. showNotifications always takes the oldest entry.
 * removeNotification drops an entry and calls showNotifications again if others remain, so closing
 * one dialog chains to the next. currentNotificationHashInFront holds the hash of the web-view
 * message on screen (0 when none) and stops the same message from being shown twice. User choices
 * are also posted on the default EventBus.
 */
package com.mivotix.mobile.android_sdk.manager;

import android.content.Context;

import com.mivotix.mobile.android_sdk.callback.SNCDialogActionListener;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.event.SNCShowWebNotification;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class SNCNotificationManager {
    public static synchronized SNCNotificationManager getInstance(){

        if(instance == null){
            instance = new SNCNotificationManager();
        }
        return instance;
    }

    private static SNCNotificationManager instance = null;

    /**
     * Keys are Integer hash codes, so two messages with equal hashCode share one slot.
     */
    private final LinkedHashMap notificationMap = new LinkedHashMap();

    private Context context;

    private int currentNotificationHashInFront = 0;

    private Context activityContext;

    public void setActivityContext(Context activityContext) {
        this.activityContext = activityContext;
    }

    /**
     * Adds only when the hash is absent, so a repeat keeps the first message and its place in the
     * queue.
     */
    public void updateNotificationMap(SNCUFMessage ntf){
        if(notificationMap.get(ntf.hashCode())==null){
            notificationMap.put(ntf.hashCode(),ntf);
        }
    }

    /**
     * Clears the front marker first so the next message can be shown. Even when the hash is not in
     * the map, any remaining message is shown again.
     */
    public void removeNotification(Context context,int ntfHashCode){
        setCurrentNotificationHashInFront(0);
        if(hasNotifications()){
            notificationMap.remove(ntfHashCode);
            if(hasNotifications())
                showNotifications(context);

        }
    }

    public void showNotifications(final Context context){
        this.activityContext = context;

        if(hasNotifications()){
            // The oldest message by insertion order.
            final SNCUFMessage ntf = (SNCUFMessage) notificationMap.values().toArray()[0];
            if(ntf.getOptions()!=null && ntf.getOptions().getAction()!=null){
                switch (ntf.getOptions().getAction()){

                    case "PresentModalWebView":{
                        // When this message is already on screen nothing happens, so repeated
                        // calls do not stack dialogs.
                        if(currentNotificationHashInFront != ntf.hashCode()){
                            setCurrentNotificationHashInFront(ntf.hashCode());
                            if(ntf.getOptions()!=null){

                                // A negative button appears only when validation is not mandatory,
                                // using the message's text or a default label. Mandatory
                                // validation sets it to null, leaving only the positive button.
                                String negativeButtonText = ntf.getOptions().getNegativeButtonText()!=null && !ntf.getOptions().isValidateMandatory() ? ntf.getOptions().getNegativeButtonText() : "Annuler";
                                String positiveButtonText = ntf.getOptions().getPositiveButtonText() != null ? ntf.getOptions().getPositiveButtonText() : "Continuer";
                                if(ntf.getOptions().isValidateMandatory()){
                                    negativeButtonText = null;
                                }

                                SNCDialogManager.getInstance().showUserActionDialog(context, ntf.getTitle(), ntf.getText(), positiveButtonText, negativeButtonText, new SNCDialogActionListener() {
                                    @Override
                                    public void onValidation() {
                                        SNCShowWebNotification evt = new SNCShowWebNotification(ntf);
                                        EventBus.getDefault().post(evt);
                                        // The web-view event is posted before removal, and the
                                        // removal then shows the next queued message.
                                        removeNotification(context,ntf.hashCode());
                                    }

                                    @Override
                                    public void onCancellation() {
                                        removeNotification(context,ntf.hashCode());
                                    }

                                    @Override
                                    public void onDismissed() {

                                    }
                                });
                            }else removeNotification(context,ntf.hashCode());
                        }

                        break;
                    }

                    default:{

                        // Removal comes first, so any next queued message is handled, and its
                        // dialog requested, before this one's dialog is requested.
                        removeNotification(context,ntf.hashCode());
                        SNCDialogManager.getInstance().showSimpleDialog(context, ntf.getTitle(), ntf.getText(), new SNCDialogActionListener() {
                            @Override
                            public void onValidation() {
                                // The message is already dequeued; this call only runs when no
                                // web-view message is marked in front, and it then shows the next
                                // message.
                                if(currentNotificationHashInFront == 0)
                                    removeNotification(context,ntf.hashCode());
                                // Publishes the message's action name for the app to navigate on.
                                EventBus.getDefault().post(new SNCGoToActionEvent(ntf.getOptions().getAction()));
                            }

                            @Override
                            public void onCancellation() {
                                if(currentNotificationHashInFront == 0)
                                    removeNotification(context,ntf.hashCode());
                            }

                            @Override
                            public void onDismissed() {

                            }
                        });

                        break;
                    }
                }

            } else {
                // A message without an action is dequeued and shown as it is, so it does not hold
                // back the later ones.
                removeNotification(context,ntf.hashCode());
                SNCDialogManager.getInstance().showSimpleDialog(context, ntf.getTitle(), ntf.getText(), null);
            }
        }
    }

    //GETTERS//SETTERS
    public LinkedHashMap getNotificationMap() {
        return notificationMap;
    }

    public boolean hasNotifications(){
        return notificationMap.size()>0;
    }

    public int getCurrentNotificationHashInFront() {
        return currentNotificationHashInFront;
    }

    /**
     * Looks up the marked hash; returns null when no message is marked.
     */
    public SNCUFMessage getCurrentNotification(){
        if(currentNotificationHashInFront !=  0)
            return (SNCUFMessage) notificationMap.get(currentNotificationHashInFront);
        return null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCurrentNotificationHashInFront(int currentNotificationHashInFront) {
        this.currentNotificationHashInFront = currentNotificationHashInFront;
    }

    /**
     * Empties the queue and clears the front marker together, so a later showNotifications starts
     * fresh.
     */
    public void removeAllNotifications(){
        notificationMap.clear();
        setCurrentNotificationHashInFront(0);
    }

}
