/*
 * Base screen for one step of a photo action chain. It restores the current action, the actions
 * still to run and a business type from saved state or the launching Intent, and writes them back
 * when state is saved. When a step produces an image path, deliverResult hands it to
 * dispatchPendingActions, which runs the next actions through one shared PhotoActionContract and
 * its launcher; with nothing left it finishes with RESULT_OK and the path as an extra. Results
 * from the launched step reach resultCallback and end this screen the same way.
 */
package com.ai.photoart.fx.contract;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.basic.NonNullResultCallback;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.StringFogHelper;

import java.util.ArrayList;

public abstract class PhotoActionActivity extends BaseActivity {

    public static final String EXTRA_ACTION =  StringFogHelper.decode("", "");

    public static final String EXTRA_PENDING_ACTIONS =  StringFogHelper.decode("", "");

    public static final String EXTRA_BUSINESS_TYPE =  StringFogHelper.decode("", "");

    private @Nullable PhotoAction currentAction;

    private @Nullable ArrayList<PhotoAction> pendingActions;

    private @Nullable String businessType;

    /**
     * Declared before resultLauncher so it is already assigned when the launcher's initializer
     * passes it in; Java runs field initializers in textual order.
     */
    public final @NonNull NonNullResultCallback<String> resultCallback = (s) -> finishWithResult(s);

    private final @NonNull ContractResultLauncher<PhotoActionContract, String, String> resultLauncher = registerContractLauncher(
            PhotoActionContract.createForAction(StringFogHelper.decode("", "")),

            resultCallback
    );

    // Applies the pending actions in order while they complete synchronously;
    // the contract of the last applied action is then launched.
    private boolean dispatchPendingActions(String uri) {
        // Returns false only when no pending list was received, which lets deliverResult finish
        // directly; an empty list still returns true.
        if (pendingActions == null) {
            return false;
        }
        PhotoAction previousAction = null;
        PhotoActionContract photoActionContract = resultLauncher.getContract();
        String currentUri = uri;
        for (int i = 0; i < pendingActions.size(); i++) {
            PhotoAction action = pendingActions.get(i);
            // The contract instance is shared with resultLauncher, so these setters decide what
            // createIntent builds at launch. Each step receives a copy of the actions after it,
            // because subList is only a view.
            photoActionContract.setAction(action);
            photoActionContract.setPendingActions(new ArrayList<>(pendingActions.subList(i + 1, pendingActions.size())));
            photoActionContract.setBusinessType(businessType);

            // Example: with [A, B], if A resolves synchronously its value becomes currentUri and
            // the loop moves on to B; if B has no synchronous result, B is launched with A's value
            // and an empty remaining list.
            ActivityResultContract.SynchronousResult<String> synchronousResult = photoActionContract.getSynchronousResult(this, currentUri);
            if (synchronousResult != null) {
                currentUri = synchronousResult.getValue();
            } else {
                previousAction = action;
                break;
            }
            previousAction = action;
        }
        // previousAction is null only when the list was empty; in that case the path is returned
        // at once and the screen finishes.
        if (previousAction != null) {
            resultLauncher.launch(currentUri);
        } else {
            resultCallback.onActivityResult(currentUri);
        }
        return true;
    }

    private void finishWithResult(String uri) {
        Intent intent = new Intent();
        intent.putExtra(StringFogHelper.decode("", ""), uri);
        setResult(RESULT_OK, intent);
        finish();
    }

    public boolean handlePendingActions(String uri) {
        return dispatchPendingActions(uri);
    }

    public void deliverResult(String uri) {
        if (!handlePendingActions(uri)) {
            resultCallback.onActivityResult(uri);
        }
    }

    public abstract @NonNull String getPageTag();

    protected @Nullable PhotoAction getCurrentAction() {
        return currentAction;
    }

    protected @Nullable String getCurrentActionType() {
        return currentAction != null ? currentAction.getActionType() : null;
    }

    protected @Nullable String getBusinessType() {
        return businessType;
    }

    protected @Nullable ArrayList<PhotoAction> getPendingActions() {
        return pendingActions;
    }

    /**
     * Saved state takes precedence over the Intent; when both are null the fields keep their
     * current values. PhotoPickerActivity calls this through super before reading its own extras.
     */
    protected void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            currentAction = savedInstanceState.getParcelable(EXTRA_ACTION);
            pendingActions = savedInstanceState.getParcelableArrayList(EXTRA_PENDING_ACTIONS);
            businessType = savedInstanceState.getString(EXTRA_BUSINESS_TYPE);
        } else if (intent != null) {
            currentAction = intent.getParcelableExtra(EXTRA_ACTION);
            pendingActions = intent.getParcelableArrayListExtra(EXTRA_PENDING_ACTIONS);
            businessType = intent.getStringExtra(EXTRA_BUSINESS_TYPE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the action fields are still unset while the base class's
        // onCreate executes.
        restoreState(savedInstanceState, getIntent());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_ACTION, currentAction);
        outState.putSerializable(EXTRA_PENDING_ACTIONS, pendingActions);
        outState.putString(EXTRA_BUSINESS_TYPE, businessType);
    }
}
