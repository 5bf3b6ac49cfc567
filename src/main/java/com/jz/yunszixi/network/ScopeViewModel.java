/*
 * ViewModel base that carries a caller-supplied coroutine scope and job, and cancels the scope
 * when the ViewModel is cleared.
 */
package com.jz.yunszixi.network;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

public class ScopeViewModel extends ViewModel {
    private CoroutineScope scope;
    private Job job;

    @Override
    protected void onCleared() {
        super.onCleared();
        // Skipped when no scope was set; cancel throws IllegalStateException if the scope's
        // context has no Job.
        if (scope != null) CoroutineScopeKt.cancel(this.scope, null);
    }

    public final CoroutineScope getScope() {
        return scope;
    }

    public final void setScope(CoroutineScope scope) {
        this.scope = scope;
    }

    public final Job getJob() {
        return job;
    }

    /**
     * Only stored here; onCleared cancels the scope, so it reaches this job only if the job
     * belongs to that scope.
     */
    public final void setJob(Job job) {
        this.job = job;
    }
}
