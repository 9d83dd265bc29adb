/*
 * Shows a zone's piles in a dialog and reports taps through a callback that also answers the name
 * and row/column searches. all holds the full list set by setData; shown is what the list
 * currently displays, so tapped positions are read from shown. The right pile is always looked up
 * in all, so a filtered view still finds the real next pile of the row. A callback must be set
 * before the user taps or searches.
 */
package com.fenrania.rootedpile.ui.dialog;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.tj.cn.baseframework.bus.strategy.StrategySource;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.commonutils.vo.PileFinishStateEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The zone's piles, searchable by name or by row and column. A tap checks a finished pile and
 * selects any other, with the next pile of its row as the right pile.
 */
public class DialogPileList {

    /**
     * pileChecked and pileSelected receive the dialog so the caller decides when to close it.
     */
    public interface PileListCFGCallBack {
        void pileChecked(int position, PilePointModel entity, PilePointModel entityright, Dialog dialog);

        void pileSelected(int position, PilePointModel entity, PilePointModel entityright, Dialog dialog);

        /**
         * Called with -1 for any number the user left blank or mistyped.
         */
        List<PilePointModel> query(int row, int col);

        List<PilePointModel> query(String name);
    }

    private final Dialog dialog = new Dialog(ActivityManager.getInstance().currentActivity());
    private final ListView lvPile;
    /**
     * Replaced by reference in setData, not copied.
     */
    private List<PilePointModel> all = new ArrayList<>();
    /**
     * Positions in the list view index into this list.
     */
    private List<PilePointModel> shown = new ArrayList<>();
    /**
     * The pile to scroll to on show, matched by UUID.
     */
    private PilePointModel position;
    private PileListCFGCallBack callBack;

    public DialogPileList() {
        dialog.setContentView(R.layout.dialog_pile_list);
        lvPile = dialog.findViewById(R.id.lv_pile);
        lvPile.setOnItemClickListener((parent, view, index, id) -> {
            PilePointModel pile = shown.get(index);
            // Looked up in the full list, not the filtered one, so the right pile is found even
            // when a search hides it.
            PilePointModel right = StrategySource.nextInRow(all, pile);
            // Finished piles go to pileChecked; every other state goes to pileSelected.
            if (pile.getIsFinish() == PileFinishStateEnum.FINISH.getMode()) {
                callBack.pileChecked(index, pile, right, dialog);
            } else {
                callBack.pileSelected(index, pile, right, dialog);
            }
        });
        dialog.findViewById(R.id.btn_search_name).setOnClickListener(v ->
                show(callBack.query(((EditText) dialog.findViewById(R.id.et_search_name)).getText().toString().trim())));
        dialog.findViewById(R.id.btn_search_rowcol).setOnClickListener(v -> {
            int row = number(R.id.et_search_row);
            // When the row is unreadable, the column is not parsed and both are passed as -1.
            show(callBack.query(row, row == -1 ? -1 : number(R.id.et_search_col)));
        });
    }

    /**
     * Returns -1 for empty or non-integer text. A typed -1 therefore reads the same as a blank
     * field.
     */
    private int number(int field) {
        try {
            return Integer.parseInt(((EditText) dialog.findViewById(field)).getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setData(List<PilePointModel> piles) {
        all = piles;
    }

    /**
     * The pile the list opens at.
     */
    public void setPosition(PilePointModel pile) {
        position = pile;
    }

    public void setCallBack(PileListCFGCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Replacing shown here keeps tap positions in line with the rows just drawn.
     */
    private void show(List<PilePointModel> piles) {
        shown = piles;
        List<String> rows = new ArrayList<>();
        for (PilePointModel pile : piles) {
            // A pile counts as finished only when its state equals FINISH; any other value is
            // labelled unfinished.
            int state = pile.getIsFinish() == PileFinishStateEnum.FINISH.getMode() ? R.string.pile_finished : R.string.pile_unfinished;
            rows.add(dialog.getContext().getString(R.string.pile_list_row, pile.getPileName(), pile.getRow(), pile.getSequence(),
                    dialog.getContext().getString(state)));
        }
        lvPile.setAdapter(new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Always starts from the full list, so a search from a previous opening is cleared.
     */
    public void show() {
        show(all);
        // Indexes match because show(all) has just been drawn. When several piles share the UUID,
        // the last match wins.
        for (int i = 0; position != null && i < all.size(); i++) {
            if (all.get(i).getUUID().equals(position.getUUID())) {
                lvPile.setSelection(i);
            }
        }
        dialog.show();
    }
}
