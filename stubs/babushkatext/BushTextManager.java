// Stand-in for the project's BabushkaText module's BushTextManager: keeps Pieces for a given TextView
// and shows them joined as one styled text on display().
package babushkatext;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BushTextManager {
    private final TextView mTextView;
    private final List<Piece> mPieces = new ArrayList<>();

    public BushTextManager(TextView textView) {
        mTextView = textView;
    }

    public void addPiece(Piece piece) {
        mPieces.add(piece);
    }

    public Piece getPiece(int index) {
        return mPieces.get(index);
    }

    public int getPiecesCount() {
        return mPieces.size();
    }

    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : mPieces) {
            piece.appendTo(builder);
        }
        mTextView.setText(builder);
    }
}
