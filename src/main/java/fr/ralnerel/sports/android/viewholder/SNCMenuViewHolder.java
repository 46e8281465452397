/*
 * Binds one menu row from an SNCRowItemView into a list item: title, icon, bet count, expand
 * arrow, optional text color, an optional biometric switch and an optional favorite-removal
 * button. setupRow must run before any click is handled. Every click handler reads the shared row
 * field when the click happens rather than capturing it, so a recycled holder acts on the row it
 * was last bound to. Rows with sub-items call back through OnActionListener, while other rows post
 * an SNCGoToActionEvent on the default EventBus. The switch keeps its state in Hawk under
 * "APP_BMT", and the favorite button chains a server request, a menu refetch and a UI update.
 */
package fr.ralnerel.sports.android.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCDialogActionListener;
import com.mivotix.mobile.android_sdk.callback.SNCRequestMessageCallback;
import com.mivotix.mobile.android_sdk.entity.SNCRow;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.itemview.SNCRowItemView;
import com.mivotix.mobile.android_sdk.manager.SNCDialogManager;
import com.mivotix.mobile.android_sdk.manager.SNCMenuManager;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.tool.BWToast;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import org.greenrobot.eventbus.EventBus;

public class SNCMenuViewHolder  extends BaseViewHolder implements View.OnClickListener {

    /**
     * Any of these bound views may be null when the inflated layout lacks that id, which is why
     * each setter checks its view before using it.
     */
    @BindView(R.id.text_title) TextView menuTitleText;
    @BindView(R.id.text_bets_number) TextView betsNumberText;
    @BindView(R.id.image_icon) ImageView menuIcon;
    @BindView(R.id.icon_unfold) ImageView unfoldIcon;
    @BindView(R.id.separator_right)
    View separatorRightView;
    @BindView(R.id.layout_right)
    View rightLayout;
    @BindView(R.id.layout_left)
    View leftLayout;
    @BindView(R.id.switch_action) SwitchCompat switchView;
    @BindView(R.id.icon_favorite_on) View favoriteOnIcon;
    @BindView(R.id.layout_favorite) FrameLayout favoriteLayout;
    @BindView(R.id.loader_favorite) BWProgressBar favoriteLoader;

    /**
     * Taken from the item view; the favorite flow casts it to Activity to call runOnUiThread, so
     * the holder must be inflated with an Activity context or that cast fails.
     */
    private Context context;
    /**
     * Row from the last setupRow call, read by the click listeners at click time.
     */
    private SNCRow row;

    /**
     * May stay null; each call site checks it, so without a listener the expand and
     * favorite-removal notices are simply dropped.
     */
    private OnActionListener actionListener;

    public SNCMenuViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Bindings run in order title, icon, bet count, expand arrow, color, row click, switch,
     * favorite, and each step is skipped for views the layout lacks. The expand arrow depends on
     * the row's subrows, while the click handler checks the item's sub-items.
     */
    public void setupRow(final SNCRowItemView item) {
        row = item.getRow();
        setTitle(row.getTitle());
        setIcon(row.getIcon());
        setBetNumber(row.getBetsNumber());
        setExpandIcon(!row.getSubrows().isEmpty(), item.isExpanded());

        // The color is stored without a leading hash; setForegroundColor adds it, so "1A2B3C"
        // becomes "#1A2B3C". A value Color.parseColor cannot read throws IllegalArgumentException.
        if(item.getRow().getOptions() != null && item.getRow().getOptions().getForegroundColor() != null) {
            setForegroundColor(item.getRow().getOptions().getForegroundColor());
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with sub-items expands through the listener instead of navigating; with no
                // listener set, the click does nothing.
                if(item.getSubItems() != null && ! item.getSubItems().isEmpty()) {
                    if(actionListener != null) {
                        actionListener.onExpand();
                    }
                } else {
                    if (getItemViewType() == 10) {
                        if(item.getSubItems() != null && ! item.getSubItems().isEmpty() && actionListener != null) {
                            actionListener.onExpand();
                        }
                    } else {
                        // Leaf rows navigate by posting the bound row; the EventBus subscriber for
                        // SNCGoToActionEvent carries out the action.
                        EventBus.getDefault().post(new SNCGoToActionEvent(row));
                    }
                }
            }
        });

        initSwitchAction(row.getAction());

        if( favoriteLayout != null ) {
            initFavoriteAction();
        }
    }

    /**
     * Each call hides the loader and replaces the click listener, so rebinding a recycled holder
     * clears a spinner left over from an earlier request.
     */
    private void initFavoriteAction() {

        favoriteLoader.setVisibility(View.GONE);

        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filled icon is swapped for the loader until the request settles; each
                // outcome below hides the loader again and puts the icon back on failure.
                favoriteOnIcon.setVisibility(View.GONE);
                favoriteLoader.setVisibility(View.VISIBLE);
                SNCApiManager.getInstance().submitFavorite(row.getUrl(), row.getType(), row.getIcon(), row.getTitle(), false, new SNCRequestMessageCallback() {
                    @Override
                    public void onSuccess(final SNCUFMessage message) {

                        // After the server accepts the removal, the menu data is fetched again
                        // through SNCMenuManager before the listener is told, so the list it
                        // rebuilds reflects the change.
                        SNCMenuManager.getInstance().fetchData(context, true, new SNCMenuManager.OnActionListenter() {
                            @Override
                            public void onSuccess() {
                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if( actionListener != null ) {
                                            // Reports one less than the current adapter position,
                                            // e.g. an item at adapter position 4 reports 3.
                                            actionListener.onFavoriteRemoved(getAdapterPosition() - 1);
                                        }

                                        favoriteOnIcon.setVisibility(View.GONE);
                                        favoriteLoader.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void onError() {
                                // A failed refetch shows the filled icon again, as if the favorite
                                // were still set.
                                favoriteOnIcon.setVisibility(View.VISIBLE);
                                favoriteLoader.setVisibility(View.GONE);
                            }
                        });

                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(message != null) {
                                    BWToast.showSuccess(context, message.getText());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final SNCUFMessage message) {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                favoriteOnIcon.setVisibility(View.VISIBLE);
                                favoriteLoader.setVisibility(View.GONE);

                                if(message != null) {
                                    BWToast.showError(context, message.getText());
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public void setFavoriteAction(SNCRowItemView item) {

    }

    private void setForegroundColor(String color) {
        if (menuTitleText != null) {
            menuTitleText.setTextColor(Color.parseColor("#" + color));
        }
    }

    private void initSwitchAction(String action) {
        // Returns early when the layout has no switch or the row has no action, leaving the switch
        // untouched.
        if (switchView == null || action == null) {
            return;
        }

        // Only this action is wired to the switch; any other action leaves it as it is.
        if (row.getAction().equals("DoSwitchBiometricsType")) {
            // Checked only when the stored value is Boolean.TRUE; a missing key reads as null and
            // leaves the switch unchecked.
            switchView.setChecked(Hawk.get("APP_BMT") == Boolean.TRUE ? true : false);

            // The initial state is set before the listener is attached, so binding the row never
            // opens a dialog.
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps a reference to this listener so the dialog callbacks can reattach it
                    // after a silent state change.
                    final CompoundButton.OnCheckedChangeListener self = this;
                    // Turning the switch on asks for confirmation; validating it turns biometric
                    // login on.
                    if (isChecked) {
                        final SNCDialogActionListener listener = new SNCDialogActionListener() {
                            @Override
                            public void onValidation() {
                                Hawk.put("APP_BMT", true);
                            }

                            @Override
                            public void onCancellation() {
                                // Restores the switch from the stored flag without firing this
                                // listener again, undoing the toggle when the user declines.
                                setSwitchCheckedSilently(Hawk.get("APP_BMT") == Boolean.TRUE, self);
                            }

                            @Override
                            public void onDismissed() {
                                setSwitchCheckedSilently(Hawk.get("APP_BMT") == Boolean.TRUE, self);
                            }
                        };
                        // The enable dialog passes null for the second button label, while the
                        // disable dialog below offers a cancel button.
                        SNCDialogManager.getInstance().showUserActionDialog(itemView.getContext(),
                                itemView.getContext().getString(R.string.dialog_title_fingerprint),
                                itemView.getContext().getString(R.string.dialog_message_fingerprint_enable),
                                itemView.getContext().getString(R.string.button_agree),
                                null,
                                listener);
                    } else {
                        // Turning the switch off also asks for confirmation; only validation
                        // actually disables the feature.
                        final SNCDialogActionListener listener = new SNCDialogActionListener() {
                            @Override
                            public void onValidation() {
                                switchView.setChecked(false);
                                // Validation clears the flag and the entries stored under "data"
                                // and "iv", so turning the switch on again starts from an empty
                                // store.
                                Hawk.delete("APP_BMT");
                                Hawk.delete("data");
                                Hawk.delete("iv");
                            }

                            @Override
                            public void onCancellation() {
                                // Cancelling re-checks the switch silently and writes the flag
                                // back as true.
                                setSwitchCheckedSilently(true, self);
                                Hawk.put("APP_BMT", true);

                            }

                            @Override
                            public void onDismissed() {
                                // Dismissing restores the switch from the stored flag, which only
                                // validation deletes.
                                setSwitchCheckedSilently(Hawk.get("APP_BMT") == Boolean.TRUE, self);
                            }
                        };
                        SNCDialogManager.getInstance().showUserActionDialog(itemView.getContext(),
                                itemView.getContext().getString(R.string.dialog_title_fingerprint),
                                itemView.getContext().getString(R.string.dialog_message_fingerprint_disable),
                                itemView.getContext().getString(R.string.button_disable),
                                itemView.getContext().getString(R.string.button_cancel),
                                listener);
                    }
                }
            });
        }
    }

    /**
     * Detaching the listener first stops setChecked from calling onCheckedChanged, which would
     * otherwise open the confirmation dialog again; the same listener is then put back.
     */
    private void setSwitchCheckedSilently(boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener(listener);
    }

    /**
     * The right separator and arrow are hidden along with a non-expandable row, and so is the
     * whole right layout. An expandable row shows the right layout again.
     */
    private void setExpandIcon(boolean pIsExpandable, boolean pIsExpand) {
        // Nothing changes unless both the arrow and the separator exist, and the right layout is
        // optional within that. For example, an expandable expanded row shows "arrow_reduce" and
        // an expandable collapsed row shows "arrow_down".
        if (unfoldIcon != null && separatorRightView != null) {
            if (pIsExpandable) {
                if (pIsExpand) {
                    SNCTools.setIcon(unfoldIcon.getContext(), unfoldIcon, "arrow_reduce", null, false);
                } else {
                    SNCTools.setIcon(unfoldIcon.getContext(), unfoldIcon, "arrow_down", null, false);
                }
                unfoldIcon.setVisibility(View.VISIBLE);
                separatorRightView.setVisibility(View.VISIBLE);
                if(rightLayout != null) {
                    rightLayout.setVisibility(View.VISIBLE);
                }
            } else {
                unfoldIcon.setVisibility(View.GONE);
                separatorRightView.setVisibility(View.GONE);
                if(rightLayout != null) {
                    rightLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setBetNumber(int pBetNumber) {
        if( betsNumberText != null ) {
            // Counts of zero or below hide the number, while a count of 3 shows "3".
            if(pBetNumber > 0) {
                betsNumberText.setText(String.valueOf(pBetNumber));
                betsNumberText.setVisibility(View.VISIBLE);
            } else {
                betsNumberText.setVisibility(View.GONE);
            }
            // This listener is only set when the count view exists. It always navigates to the
            // row, even when the row could expand, unlike the whole-row click.
            if(rightLayout != null) {
                rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToAction(row);
                    }
                });
            }
        }
    }

    private void setIcon(String pIcon) {
        if( menuIcon != null ) {
            SNCTools.setIcon(context, menuIcon, pIcon, "", true);
        }
    }

    private void setTitle(String pTitle) {
        if( menuTitleText != null ) {
            menuTitleText.setText(pTitle);
        }
    }

    private void goToAction(SNCRow pRow) {
        EventBus.getDefault().post(new SNCGoToActionEvent(pRow));
    }

    /**
     * Click handlers read this field when a click happens, so a listener set after setupRow still
     * receives the callbacks.
     */
    public void setActionListener(OnActionListener pActionListener) {
        actionListener = pActionListener;
    }

    /**
     * Both callbacks are invoked on the UI thread: onExpand from a click and onFavoriteRemoved
     * through runOnUiThread.
     */
    public interface OnActionListener {
        /**
         * Called when the user clicks a row that has sub-items
         */
        void onExpand();

        /**
         * Called after a favorite has been removed and the menu reloaded
         *
         * @param favoritePosition position of favorite
         */
        void onFavoriteRemoved(int favoritePosition);
    }
}
