package com.jz.yunszixi.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Always returns the same fragment, so view models are scoped to it.
 */
public final class FragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {
   final Fragment fragment;

   public FragmentProducer(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }
}
