/*
 * When the update button is clicked, it opens the URL from the UpdateDialog intent's APP_URL extra
 * with an ACTION_VIEW intent. Clicks on any other view id do nothing.
 */
package kr.go.belveria.sqsmo.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kr.go.belveria.sqsmo.R;

class UpdateClickListener implements View.OnClickListener {

    final UpdateDialog dialog;

    UpdateClickListener(UpdateDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.getIntent().getStringExtra("APP_URL")));
                dialog.startActivity(intent);
                break;
        }
    }
}
