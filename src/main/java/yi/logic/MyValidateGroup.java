/*
 * Collects text fields under tags, keeps a target view's selected state in step with whether the
 * group looks complete, and runs tag-specific validation on demand. Each added field gets a
 * watcher that rescans the whole group on every edit. validate and validateAll apply stricter
 * rules; on failure they show a toast and shake the field. Call setTarget before any field text
 * changes, because the watchers use target directly.
 */
package yi.logic;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import fine.log.LogUtil;
import fine.toast.MyToast;

import java.util.HashMap;

import yi.ui.ShakeAnimations;
import yi.ui.TextWatcherAdapter;

public class MyValidateGroup {

    /**
     * The tag chooses the rules. Adding a tag again replaces its field in the map, but the earlier
     * field keeps its watcher.
     */
    HashMap<String, TextView> editTexts = new HashMap<>();
    private View target;

    public void add( String tag, TextView editText ) {
        editTexts.put( tag, editText );

        editText.addTextChangedListener( new TextWatcherAdapter() {
            @Override
            public void afterTextChanged( Editable s ) {
                // Scans every field, not just the edited one, so target reflects the whole group.
                for ( String tag : editTexts.keySet() ) {
                    TextView edit = editTexts.get( tag );
                    String text = edit.getText().toString().trim();
                    // Any blank field clears the selection and ends the scan early.
                    if ( TextUtils.isEmpty( text ) ) {
                        target.setSelected( false );
                        return;
                    }
                    else {
                        // Password-type tags also need at least 6 trimmed characters here. abc12
                        // deselects the target; 123456 passes this check, although validate later
                        // rejects it as all digits.
                        if ( tag.equals( "password" ) ) {
                            if ( edit.getText().toString().trim().length() < 6 ) {
                                target.setSelected( false );
                                return;
                            }
                        }
                        else if ( tag.equals( "oldpwd" ) ) {
                            if ( edit.getText().toString().trim().length() < 6 ) {
                                target.setSelected( false );
                                return;
                            }
                        }
                        else if ( tag.equals( "newpwd" ) ) {
                            if ( edit.getText().toString().trim().length() < 6 ) {
                                target.setSelected( false );
                                return;
                            }
                        }
                    }
                }
                target.setSelected( true );
            }
        } );
    }

    public void setTarget( View target ) {
        // The target starts deselected. Watchers fire only on edits, so fields filled in
        // beforehand do not select it until one of them changes.
        target.setSelected( false );
        this.target = target;
    }

    public boolean validateAll() {
        // HashMap iteration order is unspecified, so the failing field reported does not follow
        // insertion order; the loop stops at the first failure.
        for ( String tag : editTexts.keySet() ) {
            if ( !validate( tag ) ) return false;
        }
        return true;
    }

    public boolean validate( final String tag ) {
        // Expects tag to have been registered through add.
        final TextView edit = editTexts.get( tag );
        LogUtil.d( "tag", tag );
        if ( tag.equals( "username" ) ) {
            final String trim = edit.getText().toString().trim();
            if ( trim.length() == 0 ) {
                MyToast.show( "请输入手机号" );
                ShakeAnimations.nope( edit );
                return false;
            }
        }
        else if ( tag.equals( "phone" ) ) {
            final String trim = edit.getText().toString().trim();
            if ( trim.length() == 0 ) {
                MyToast.show( "请输入手机号" );
                ShakeAnimations.nope( edit );
                return false;
            }
            // Only the length is checked: exactly 11 characters, so 10 or 12 fail and non-digit
            // characters are not rejected.
            if ( trim.length() != 11 ) {
                MyToast.show( "请输入11位有效手机号" );
                ShakeAnimations.nope( edit );
                return false;
            }
        }
        else if ( tag.equals( "smscode" ) ) {
            if ( edit.getText().toString().trim().length() == 0 ) {
                MyToast.show( "请输入验证码" );
                ShakeAnimations.nope( edit );
                return false;
            }
        }
        else if ( tag.equals( "password" ) ) {
            // Passes the raw text; the validator trims it itself.
            Result result = PasswordValidateServe.validateRegularPwd( edit.getText().toString() );
            if ( result.fail() ) {
                ShakeAnimations.nope( edit );
                MyToast.show( result.msg );
                return false;
            }
        }
        else if ( tag.equals( "oldpwd" ) ) {
            Result result = PasswordValidateServe.validateLoginPwd( edit.getText().toString() );
            if ( result.fail() ) {
                ShakeAnimations.nope( edit );
                MyToast.show( result.msg );
                return false;
            }
        }
        else if ( tag.equals( "newpwd" ) ) {
            // Requires an oldpwd field in the group. Identical trimmed passwords are rejected
            // before the strength rules run.
            final String oldPwd = this.editTexts.get( "oldpwd" ).getText().toString().trim();
            final String newPwd = edit.getText().toString().trim();
            if ( oldPwd.equals( newPwd ) ) {
                MyToast.show( "新密码与原密码相同" );
                ShakeAnimations.nope( edit );
                return false;
            }
            Result result = PasswordValidateServe.validateRegularPwd( edit.getText().toString() );
            if ( result.fail() ) {
                ShakeAnimations.nope( edit );
                MyToast.show( result.msg );
                return false;
            }
        }
        else if ( tag.equals( "phone" ) ) {
            if ( edit.getText().toString().trim().length() < 11 ) {
                MyToast.show( "请输入您的有效手机号码" );
                ShakeAnimations.nope( edit );
                return false;
            }
        }
        else {
            // Other tags only need non-blank text and use the field's hint as the toast message,
            // so such fields need a hint set.
            if ( edit.getText().toString().trim().length() == 0 ) {
                MyToast.show( edit.getHint().toString() );
                ShakeAnimations.nope( edit );
                return false;
            }
        }

        return true;
    }

}
