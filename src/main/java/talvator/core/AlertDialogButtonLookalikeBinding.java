/*
 * Data-binding class for the alert_dialog_button_lookalike layout. It holds typed references to a
 * top and bottom divider, a guideline and two buttons. Its static factories either attach to an
 * already inflated root view (bind) or inflate the layout (inflate). The overloads without a
 * component argument forward to the deprecated component-taking ones, passing DataBindingUtil's
 * default component. Those overloads delegate to ViewDataBinding, which is keyed by the layout id,
 * so the result is cast to this type.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.R;

public abstract class AlertDialogButtonLookalikeBinding extends ViewDataBinding {
	@NonNull
	public final View bottomDivider;
	@NonNull
	public final Button firstButton;
	@NonNull
	public final Guideline guideline;
	@NonNull
	public final Button secondButton;
	@NonNull
	public final View topDivider;

	/**
	 * A concrete subclass must pass the views in this parameter order, because the fields are
	 * final and are assigned only here.
	 */
	protected AlertDialogButtonLookalikeBinding(Object component, View rootView, int localFieldCount, View topDivider, Guideline guideline, View bottomDivider, Button firstButton, Button secondButton) {
		super(component, rootView, localFieldCount);
		this.topDivider = topDivider;
		this.guideline = guideline;
		this.bottomDivider = bottomDivider;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
	}

	public static AlertDialogButtonLookalikeBinding bind(@NonNull View rootView) {
		return bind(rootView, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static AlertDialogButtonLookalikeBinding bind(@NonNull View rootView, @Nullable Object component) {
		return (AlertDialogButtonLookalikeBinding) ViewDataBinding.bind(component, rootView, R.layout.alert_dialog_button_lookalike);
	}

	@NonNull
	public static AlertDialogButtonLookalikeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static AlertDialogButtonLookalikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean asRoot) {
		return inflate(inflater, parent, asRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static AlertDialogButtonLookalikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean asRoot, @Nullable Object component) {
		return (AlertDialogButtonLookalikeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.alert_dialog_button_lookalike, parent, asRoot, component);
	}

	@Deprecated
	@NonNull
	public static AlertDialogButtonLookalikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// The null parent and false flag inflate the layout detached, so the caller must add the
		// returned root to a hierarchy itself.
		return (AlertDialogButtonLookalikeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.alert_dialog_button_lookalike, null, false, component);
	}
}
