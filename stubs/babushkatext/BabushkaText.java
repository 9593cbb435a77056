// Stand-in for BabushkaText: a TextView that shows its Pieces joined as one styled text on display().
package babushkatext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BabushkaText extends TextView {
    private final BushTextManager mManager = new BushTextManager(this);

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPiece(Piece piece) {
        mManager.addPiece(piece);
    }

    public Piece getPiece(int index) {
        return mManager.getPiece(index);
    }

    public int getPiecesCount() {
        return mManager.getPiecesCount();
    }

    public void display() {
        mManager.display();
    }
}
