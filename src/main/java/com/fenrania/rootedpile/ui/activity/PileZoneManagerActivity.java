/*
 * Lists the pile zones from the base database with a pile count for each, and lets the user make a
 * zone current or import piles into the current zone. zoneIds and zoneNames are rebuilt on every
 * refresh and stay index-aligned with the list rows, so a tapped position maps straight to its
 * zone. Selecting a zone and importing piles both end by asking the bus's data source to reload
 * that zone asynchronously and then redrawing the list.
 */
package com.fenrania.rootedpile.ui.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.tj.cn.baseframework.api.SysOperator;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.base.ComponentType;
import com.tj.cn.baseframework.bus.db.DbComponent;
import com.tj.cn.baseframework.dao.impl.PilePointDaoImpl;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.commonutils.utils.ToastUtil;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.Strategy;
import com.tj.cn.commonutils.utils.fileHelper.FileUtil;
import com.tj.cn.commonutils.vo.PileFinishStateEnum;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pile zones with their pile counts. Tapping one makes it the current zone; the import button
 * adds the piles of the CSV files (name,X,Y,H,length,diameter,row,sequence) in the app folder's
 * import folder to the current zone.
 */
public class PileZoneManagerActivity extends TitledActivity {
    /**
     * Subfolder of FileUtil.getAppDir() that the import scans for .csv files.
     */
    public static final String IMPORT_FOLDER = "import";
    /**
     * Zone id used for imported piles when no zone is current.
     */
    private static final String DEFAULT_ZONE = "Default";
    private final List<String> zoneIds = new ArrayList<>();
    private final List<String> zoneNames = new ArrayList<>();
    private ListView lvZone;
    private TextView tvCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pile_zone);
        ActivityManager.getInstance().pushStack(this);
        setTitle(true, getString(R.string.pile_zone), false, false);
        findViewById(R.id.ll_back).setOnClickListener(v -> ActivityManager.getInstance().endActivity(this));
        tvCurrent = findViewById(R.id.tv_current_zone);
        lvZone = findViewById(R.id.lv_zone);
        lvZone.setOnItemClickListener((parent, view, position, id) -> select(position));
        findViewById(R.id.btn_import_pile).setOnClickListener(v -> importPiles());
        refresh();
    }

    private void select(int position) {
        // The list adapter is built from the same refresh as zoneIds, so position indexes both
        // lists.
        String zone = zoneIds.get(position);
        SysOperator.setSiteIntervalId(zone);
        SysOperator.setSectName(zoneNames.get(position));
        // Both values are saved before the reload, so the data source and later reads see the new
        // zone.
        SysOperator.saveConfig();
        CanBus.Instance().getStrategy().getDataSource().asynLoadData(zone);
        refresh();
    }

    private void refresh() {
        zoneIds.clear();
        zoneNames.clear();
        List<String> rows = new ArrayList<>();
        String current = SysOperator.getSiteIntervalId();
        String currentName = "";
        // The LEFT JOIN keeps zones with no piles. COUNT(p.UUID) counts only matched piles, so an
        // empty zone shows 0. The cursor is closed by try-with-resources.
        try (Cursor cursor = DbComponent.getDatabase(ComponentType.DB_BASE).rawQuery(
                "SELECT z.SiteIntervalId, z.PilingZoneName, COUNT(p.UUID) FROM PilingZoneModel z"
                        + " LEFT JOIN PilePointModel p ON p.SiteIntervalId = z.SiteIntervalId"
                        + " GROUP BY z.SiteIntervalId ORDER BY z.PilingZoneName", null)) {
            while (cursor.moveToNext()) {
                zoneIds.add(cursor.getString(0));
                zoneNames.add(cursor.getString(1));
                rows.add(getString(R.string.pile_zone_row, cursor.getString(1), cursor.getInt(2)));
                // currentName stays empty when the current id matches no zone, for example when it
                // is blank.
                if (cursor.getString(0).equals(current)) {
                    currentName = cursor.getString(1);
                }
            }
        }
        tvCurrent.setText(getString(R.string.pile_zone_current, currentName));
        lvZone.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    private void importPiles() {
        // Piles always land in a zone id: the current one, or DEFAULT_ZONE when none is set.
        String zone = SysOperator.getSiteIntervalId().isEmpty() ? DEFAULT_ZONE : SysOperator.getSiteIntervalId();
        // The name is empty when the zone is not in the list, for example DEFAULT_ZONE before such
        // a zone exists.
        String zoneName = zoneIds.contains(zone) ? zoneNames.get(zoneIds.indexOf(zone)) : "";
        // listFiles returns null when the folder is missing. The import then inserts nothing and
        // reports 0 imported.
        File[] files = new File(FileUtil.getAppDir(), IMPORT_FOLDER).listFiles((dir, name) -> name.endsWith(".csv"));
        List<PilePointModel> piles = new ArrayList<>();
        int skipped = 0;
        if (files != null) {
            // Files are read in path order, so imports are repeatable.
            Arrays.sort(files);
            for (File file : files) {
                try {
                    for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                        // Blank lines are skipped without counting. Malformed lines each add one
                        // to skipped.
                        if (line.trim().isEmpty()) {
                            continue;
                        }
                        PilePointModel pile = parse(line, zone, zoneName);
                        if (pile == null) {
                            skipped++;
                        } else {
                            piles.add(pile);
                        }
                    }
                } catch (IOException e) {
                    // An unreadable file counts as one skip, however many lines it has, and any
                    // piles it already yielded are kept.
                    skipped++;
                }
            }
        }
        // Runs even with an empty list. UUIDs are zone + "_" + name, so importing the same file
        // twice produces the same keys, and the insert is made with Strategy.IGNORE.
        new PilePointDaoImpl().insertAll(new SqlParam.Builder(PilePointModel.class).build(), Strategy.IGNORE, piles);
        ToastUtil.showMsg(getString(R.string.pile_import_done, piles.size(), skipped));
        CanBus.Instance().getStrategy().getDataSource().asynLoadData(zone);
        refresh();
    }

    /**
     * One pile of the zone, unfinished and not yet opened, or null for a malformed line.
     */
    private static PilePointModel parse(String line, String zone, String zoneName) {
        // The -1 limit keeps trailing empty fields, so "P1,1,2,3,4,5,6," has eight fields with an
        // empty sequence and is rejected by the int parse below.
        String[] f = line.split(",", -1);
        // A line such as "P1,100.5,200.25,3.2,12,500,1,2" passes: exactly eight fields and a
        // non-blank name.
        if (f.length != 8 || f[0].trim().isEmpty()) {
            return null;
        }
        try {
            PilePointModel pile = new PilePointModel();
            pile.setPileName(f[0].trim());
            pile.setDesignX(Double.parseDouble(f[1].trim()));
            pile.setDesignY(Double.parseDouble(f[2].trim()));
            pile.setDesignH(Float.parseFloat(f[3].trim()));
            pile.setDesignLength(Float.parseFloat(f[4].trim()));
            // The length column fills both the design length and the dp length.
            pile.setDpLength(Float.parseFloat(f[4].trim()));
            pile.setPileDiameter(Integer.parseInt(f[5].trim()));
            pile.setRow(Integer.parseInt(f[6].trim()));
            pile.setSequence(Integer.parseInt(f[7].trim()));
            // The UUID depends only on zone and name, so two lines with the same name in one zone
            // share a key.
            pile.setUUID(zone + "_" + pile.getPileName());
            pile.setSiteIntervalId(zone);
            pile.setPilingZoneName(zoneName);
            pile.setIsFinish(PileFinishStateEnum.UNFINISH.getMode());
            // The pile is stored unfinished, with the first flag cleared to 0.
            pile.setIsFirst(0);
            return pile;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
