/*
 * Lists the apps that have a sound craft routine so the user can pick one. On each resume it
 * empties BrimeRenRegistry.routineCache and, when AutomationSupport reports support, asks the
 * routine content provider for every routine id of the sound craft type. Each id is mapped through
 * RoutineModel to a package name taken from the routine's name. A fresh AppListAdapter is then
 * built from the cache, with one AppEntry per id, and initAppList switches between the list and
 * the empty-state layout before attaching that adapter. The views found in onCreate must exist
 * before onResume runs, because initAppList uses them.
 */
package com.samsung.accessory.hearablemgr.module.soundeffect

import activity.ConnectionActivity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.accessory.hearablemgr.Application
import app.R
import logging.Logger2
import routine.RoutineModel
import support.AutomationSupport
import app.brimeren.BrimeRenRegistry
import app.ui.AppEntry
import app.ui.AppListAdapter
import app.ui.SortComparator

class BrimeRenAppListActivity : ConnectionActivity() {
    val tag = "Berry_BrimeRenAppListActivity"

    var recyclerView: RecyclerView? = null
    var noApplicationLayout: LinearLayout? = null
    /**
     * Replaced by a new instance on every resume, so no entries carry over from an earlier resume.
     */
    var adapter: AppListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger2.print(tag, "onCreate()")
        setContentView(R.layout.activity_app_sound_settings)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setTitle(R.string.app_sound_settings)

        noApplicationLayout = findViewById(R.id.layout_no_application)
        recyclerView = findViewById(R.id.recyclerview)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.print(tag,"onDestroy()")
    }

    override fun onResume() {
        super.onResume()
        Logger2.print(tag, "onResume()")
        // The cache is rebuilt only from the query below, so ids of routines that no longer exist
        // drop out.
        BrimeRenRegistry.routineCache.clear()
        val context = Application.getContext()
        Log.i(
            "Routine@AutomationService[1.1.6]: " + "AutomationServiceImpl@SDK",
            "getAllRoutineIds: routineId:system_sound_craft_for_buds"
        )
        // Query the routine provider for the ids of all sound craft routines
        val routineInfo: List<String> = if (!AutomationSupport.isSupported(context)) {
            // Without automation support no query is made, and the empty list leads to an empty
            // cache and the empty-state layout.
            emptyList()
        } else {
            val routineIds = ArrayList<String>()
            try {
                // A null cursor leaves routineIds empty, and use closes the cursor even if reading
                // throws.
                context.contentResolver.query(
                    Uri.parse(
                        "content://com.samsung.android.app.routines.routineinfoprovider/core_service/all_routine_ids/"
                                + "system_sound_craft_for_buds"
                    ),
                    null, null, null, null, null
                )?.use { cursor ->
                    if (cursor.count > 0 && cursor.moveToFirst()) {
                        do {
                            // If the result has no uuid column, the index is -1 on every row and
                            // no id is collected.
                            val columnIndex = cursor.getColumnIndex("uuid")
                            if (columnIndex != -1) {
                                routineIds.add(cursor.getString(columnIndex))
                            }
                        } while (cursor.moveToNext())
                    }
                }
            } catch (e: Exception) {
                // A failure is only logged; ids read before it are kept and returned.
                Log.e(
                    "Routine@AutomationService[1.1.6]: " + "AutomationServiceImpl@SDK",
                    "getAllRoutineIds: " + e.message
                )
            }
            routineIds
        }
        // Update map with fresh data
        if (routineInfo.isEmpty()) {
            Log.i("Berry_BrimeRenManager", "updateRoutinesMap() : there is no routine for sound craft")
            BrimeRenRegistry.routineCache.clear()
        } else {
            // Process and store each routine
            for (routineId in routineInfo) {
                // The package name is the first part of the routine name of a routine with a "berry_" action
                val routineAppNameToAdd: String? = run {
                    // The run block acts as a local function: each return@run gives this id's
                    // package name or null.
                    if (TextUtils.isEmpty(routineId)) {
                        Log.i("Berry_BrimeRen.RoutineModel", "getRoutineAppName() : routine id is empty")
                        return@run null
                    }
                    // Loads the full routine by id; if no routine comes back, the id is dropped.
                    val routineDetail = RoutineModel.getService().getRoutine(Application.getContext(), routineId)
                    if (routineDetail == null) {
                        Log.i("Berry_BrimeRen.RoutineModel", "getRoutineAppName() : routine detail is empty")
                        return@run null
                    }
                    // Only the first action whose tag starts with berry_ decides. The package name
                    // is the routine name's text before its first underscore, so a name of
                    // com.example.app_1 gives com.example.app, and a name with no underscore is
                    // used whole.
                    for (action in routineDetail.actions) {
                        val actionTag = action.tag
                        Log.i(
                            "Berry_BrimeRen.RoutineModel",
                            "tag = " + actionTag + " ;param= " + action.param.get("00000000")
                        )
                        if (actionTag.startsWith("berry_")) {
                            val nameParts = routineDetail.header.name.toString().split("_")
                            Log.i(
                                "Berry_BrimeRen.RoutineModel",
                                "getRoutineAppName() : routinePackageName = " + nameParts[0]
                            )
                            return@run nameParts[0]
                        }
                    }
                    Log.i("Berry_BrimeRen.RoutineModel", "There is no jelly action with this routine id = $routineId")
                    null
                }
                // Ids without a package name are skipped, so the cache holds only pairs whose
                // package name is not empty.
                if (routineAppNameToAdd.isNullOrEmpty()) {
                    Log.e("Berry_BrimeRenManager", "updateRoutinesMap() : can't get routine pkg name assigned with id, $routineId")
                    continue
                }
                // Keyed by routine id, so two routines for the same app show up as two list
                // entries.
                BrimeRenRegistry.routineCache[routineId] = routineAppNameToAdd
            }
            Log.i("Berry_BrimeRenManager", "updateRoutinesMap() : routines map with ${BrimeRenRegistry.routineCache.size} elements has updated successfully")
        }
        adapter = AppListAdapter(this)
        // Each cache entry becomes an AppEntry. Once the list has two or more items it is
        // re-sorted with SortComparator(0), and the adapter is notified after each addition.
        for (appInfo in BrimeRenRegistry.routineCache.entries) {
            adapter?.let {
                val appEntry = AppEntry()
                appEntry.routineId = appInfo.key
                appEntry.packageName = appInfo.value
                it.appList.add(appEntry)
                if (it.appList.size > 1) {
                    it.appList.sortWith(SortComparator(0))
                }
                it.notifyDataSetChanged()
            }
        }
        initAppList()
    }

    /**
     * Shows exactly one of the list and the empty-state layout, depending on whether the cache is
     * empty. It then sets up a vertical layout manager and attaches the adapter built in onResume.
     */
    private fun initAppList(){
        Logger2.print(tag, "initAppList()::")
        if(BrimeRenRegistry.routineCache.isEmpty()){
            recyclerView?.visibility = View.GONE
            noApplicationLayout?.visibility = View.VISIBLE
        }else{
            noApplicationLayout?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
        recyclerView?.let {
            // With no item animator, notifyDataSetChanged redraws rows without change animations.
            it.itemAnimator = null
            it.layoutManager = LinearLayoutManager(this@BrimeRenAppListActivity, LinearLayoutManager.VERTICAL, false)
        }
        recyclerView!!.adapter = adapter
    }
}
