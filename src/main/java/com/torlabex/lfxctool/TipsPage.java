/*
 * Builds two HTML-formatted tip lists from nine pairs of title and explanation string resources
 * and shows them in two text views. The first list is numbered (i) to (v) and the second (vi) to
 * (ix). Each entry is a bold numbered title, then a line break and a dash before its explanation.
 * Html.fromHtml turns the markup into styled text.
 */
package com.torlabex.lfxctool;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TipsPage extends AppCompatActivity {

    public TextView tipsTextUpper;
    public TextView tipsTextLower;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tips_page);

        // The field named lower is bound to textView56 and the upper one to textView58, so the
        // first block goes to the view held in tipsTextUpper.
        tipsTextLower = (TextView) findViewById(R.id.textView56);
        tipsTextUpper = (TextView) findViewById(R.id.textView58);

        String title1 = getResources().getString(R.string.nz85);
        String exp1 = getResources().getString(R.string.nz86);
        String title2 = getResources().getString(R.string.nz87);
        String exp2 = getResources().getString(R.string.nz88);
        String title3 = getResources().getString(R.string.nz89);
        String exp3 = getResources().getString(R.string.nz90);
        String title4 = getResources().getString(R.string.nz91);
        String exp4 = getResources().getString(R.string.nz92);
        String title5 = getResources().getString(R.string.nz93);
        String exp5 = getResources().getString(R.string.nz94);

        String tips1 = "<b>(i). " + title1 + "</b>" + "<br>-" + exp1 + "<br>";
        tips1 = tips1 + "<b>(ii). " + title2 + "</b>" + "<br>-" + exp2 + "<br>";
        tips1 = tips1 + "<b>(iii). " + title3 + "</b>" + "<br>-" + exp3 + "<br>";
        tips1 = tips1 + "<b>(iv). " + title4 + "</b>" + "<br>-" + exp4 + "<br>";
        // This last entry has no trailing <br>, so the block ends without an empty line below it.
        tips1 = tips1 + "<b>(v). " + title5 + "</b>" + "<br>- " + exp5;

        String title6 = getResources().getString(R.string.nz95);
        String exp6 = getResources().getString(R.string.nz96);
        String title7 = getResources().getString(R.string.nz97);
        String exp7 = getResources().getString(R.string.nz98);
        String title8 = getResources().getString(R.string.nz99);
        String exp8 = getResources().getString(R.string.nz100);
        String title9 = getResources().getString(R.string.nz101);
        String exp9 = getResources().getString(R.string.nz102);

        // Numbering carries on from the first block, so together the two views read as one list of
        // nine.
        String tips2 = "<b>(vi). " + title6 + "</b>" + "<br>-" + exp6 + "<br>";
        tips2 = tips2 + "<b>(vii). " + title7 + "</b>" + "<br>-" + exp7 + "<br>";
        tips2 = tips2 + "<b>(viii). " + title8 + "</b>" + "<br>-" + exp8 + "<br>";
        tips2 = tips2 + "<b>(ix). " + title9 + "</b>" + "<br>-" + exp9;

        // The two-argument fromHtml with a mode flag exists only from API 24 (N), so older devices
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tipsTextUpper.setText(Html.fromHtml(tips1,Html.FROM_HTML_MODE_COMPACT));
            tipsTextLower.setText(Html.fromHtml(tips2,Html.FROM_HTML_MODE_COMPACT));
        } else {
            tipsTextUpper.setText(Html.fromHtml(tips1));
            tipsTextLower.setText(Html.fromHtml(tips2));
        }

    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly.
        finish();
    }
}
