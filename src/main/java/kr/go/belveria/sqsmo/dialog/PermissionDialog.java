package kr.go.belveria.sqsmo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.support.ViewClickListener;

/**
 * Permission explanation dialog that cannot be closed by Back or outside touch; only the agree
 * button acts.
 */
public class PermissionDialog extends DialogFragment {

    private final String tag = PermissionDialog.class.getSimpleName();

    private Button agreeButton;

    ViewClickListener listener;

    /**
     * The context argument is unused.
     */
    public PermissionDialog(Context context, ViewClickListener listener) { this.listener = listener; }

    /** Used by the system to recreate the dialog; a recreated one has no listener and closes itself. */
    public PermissionDialog() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recreated activity shows a new dialog, with its listener, once its version check returns.
        if (listener == null) dismiss();
    }

    // onCreateView를 보완해주는 메서드.
    // View를 생성하는 것이 아니고, 제목 없는 Dialog를 만들어 준다.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature must be called before the dialog's content is set, which is why it
        // happens here and not in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission_explain, container, false);
        
        agreeButton = view.findViewById(R.id.bt_permissionExplain);
        agreeButton.setOnClickListener(new PermissionButtonListener(this));

        // getDialog() is non-null here because onCreateDialog runs before onCreateView.
        getDialog().setOnKeyListener(new PermissionKeyListener(this)); // 뒤로 가기 키로 닫히지 않게 한다
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Width is applied in onResume, when the window exists, so the dialog fills the screen
        // width instead of wrapping its content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        getDialog().getWindow().setAttributes(params);
    }
}
