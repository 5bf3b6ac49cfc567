package com.jz.yunszixi.network;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.yszxLRHE;
import kotlinx.coroutines.yszxwdZV;

public class ScopeViewModel extends ViewModel {
    private yszxwdZV scope;
    private yszxLRHE job;

    /**
     * When the ViewModel is cleared, the stored scope is handed to a static helper. Nothing
     * happens if no scope was set.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (scope != null) yszxwdZV.yszxC4JX.yszxbXpMU(this.scope, null, 1, null);
    }

    public final void setScope(yszxwdZV scope) {
        this.scope = scope;
    }

    public final yszxLRHE getJob() {
        return job;
    }

    public final void setJob(yszxLRHE job) {
        this.job = job;
    }
}
