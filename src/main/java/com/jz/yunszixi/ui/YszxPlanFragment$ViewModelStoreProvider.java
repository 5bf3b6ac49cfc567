package com.jz.yunszixi.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the ViewModelStore of the owner produced by ownerProducer.
public final class YszxPlanFragment$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

   final Function0 ownerProducer;

   public YszxPlanFragment$ViewModelStoreProvider(Function0 ownerProducer) {
      // Arity 0 means invoke takes no parameters.
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public final ViewModelStore invoke() {
      // The produced owner must be a ViewModelStoreOwner, otherwise this cast throws.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
      return viewModelStore;
   }
}
