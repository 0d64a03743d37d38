/*
 * Holds the app's site, support and store addresses and builds Intents that open them, share the
 * app or start an email chooser. makePrivacyUnderline turns the given words inside a text into
 * clickable spans that start the matching site Intent from the application context. That is why
 * each returned Intent carries FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity
 * outside an activity context.
 */
package com.almefen.quick.translation;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppInfoHelper {



    public static final String ourSiteUrl = "http://translator-app.example/";
    public static final String privacyPolicyUrl = "http://translator-app.example/PrivacyPolicy.php";
    public static final String ourTerms = "http://translator-app.example/terms.php";
    public static final String ourAppsUrl ="https://play.google.com/store/apps/developer?id=Sample+Developer";
    public static final String purchaseCancelSite ="https://support.google.com/googlenews/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en";
    public static final String ourEmail="support@translator-app.example";
    public static final String gPlayPackage="com.android.vending";
    /**
     * Static fields are evaluated when the class first loads, so App.onCreate must have set the
     * context by then, or class initialization throws.
     */
    public static final String gPlayAppUrl="https://play.google.com/store/apps/details?id="+App.getContext().getPackageName();
    public static final String feedBackText="Hey! Great Translator - get it here\n";
    public static final String developersName="Sample Developer";
    public static final String appName=App.getContext().getPackageName();

    public static Intent openMainSite() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ourSiteUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent openPrivacyPolicySite() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent openTermsOfUse(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ourTerms));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent openPurchaseCancelSite(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(purchaseCancelSite));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent sendMail(){
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in one.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ourEmail});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, feedBackText);
        emailIntent.setType("text/html");
        Intent chooser = Intent.createChooser(emailIntent, "Send email to...");
        // The flag goes on the chooser because the chooser is the Intent that gets started.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return chooser;
    }

    public static Intent shareApp(){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, appName);
        share.putExtra(Intent.EXTRA_TEXT, "Download application: "+ gPlayAppUrl);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return share;
    }

    public static Intent openGPlay() {
        // GPlay. Open developers page
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(ourAppsUrl));
        // Restricting the package makes only the Play Store app handle the link; if it is not
        // installed, starting this Intent throws ActivityNotFoundException.
        intent.setPackage(gPlayPackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static SpannableString makePrivacyUnderline(CharSequence text,List<String> wordToFindList){

        SpannableString spannableString = new SpannableString(text);

        for (int i=0;i<wordToFindList.size();i++) {

            String textForLink=wordToFindList.get(i);

            // Each word is compiled as a regular expression, so characters such as '.' or '(' in
            // it act as regex syntax.
            Pattern word = Pattern.compile(textForLink);
            Matcher match = word.matcher(text);

            // With no match, start and end stay 0, and both spans cover the empty range at
            // position 0.
            int start = 0;
            int end = 0;

            // Only the last match is kept: in "Terms ... Terms" the second occurrence becomes the
            // link.
            while (match.find()) {
                start = match.start();
                end = match.end();
            }

            final String wordToFind = textForLink;
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                    // The target comes from a lower-case substring test on the word, checked in
                    // this order. "Privacy Policy" opens the policy, "Terms of Use" the terms, and
                    // "Cancel subscription" the cancel page. A word with none of these does
                    // nothing when tapped.
                    if (wordToFind.toLowerCase().contains("privacy")) {
                        App.getContext().startActivity(openPrivacyPolicySite());
                    } else if (wordToFind.toLowerCase().contains("terms")) {
                        App.getContext().startActivity(openTermsOfUse());
                    } else if (wordToFind.toLowerCase().contains("cancel")) {
                        App.getContext().startActivity(openPurchaseCancelSite());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the span's own underline; the separate UnderlineSpan added below
                    // draws it instead.
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), start, end, 0);
        }
            return spannableString;
    }
}
