package com.ai.photoart.fx.contract.basic;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An {@link ActivityResultLauncher} registered for a contract that is kept at hand, so the caller
 * can adjust the contract (action, pending actions...) before each launch.
 */
public class ContractResultLauncher<C extends ActivityResultContract<I, O>, I, O> {

    private final @NonNull C contract;

    private final @NonNull ActivityResultLauncher<I> launcher;

    public ContractResultLauncher(@NonNull ActivityResultCaller caller, @NonNull C contract,
                                  @NonNull ActivityResultCallback<O> callback) {
        this.contract = contract;
        this.launcher = caller.registerForActivityResult(contract, callback);
    }

    public @NonNull C getContract() {
        return contract;
    }

    public void launch(@Nullable I input) {
        launcher.launch(input);
    }
}
