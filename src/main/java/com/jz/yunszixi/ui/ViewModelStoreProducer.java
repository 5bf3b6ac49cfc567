package com.jz.yunszixi.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the ViewModelStore of whatever the producer yields on each call. That object must be a
 * ViewModelStoreOwner, or the cast fails.
 */
public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Function0 producer;

   public ViewModelStoreProducer(Function0 producer) {
      super(0);
      this.producer = producer;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.producer.invoke()).getViewModelStore();
      return viewModelStore;
   }
}
