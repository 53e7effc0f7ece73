/*
 * Tests AppDatabase's two DAOs in Robolectric. Regions are inserted, pruned to a kept list, read
 * back and then marked selected in turn. A saved poll vote is then read back through its observed
 * flow.
 */
package com.pritefen

import com.pritefen.db.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.entity.PollEntity
import storage.entity.RegionEntity

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun regionsAreKeptAndOneIsSelected() = runBlocking {
        val regions = db.dao()
        regions.insertAll(listOf(RegionEntity("1", "Gent"), RegionEntity("2", "Antwerpen"), RegionEntity("3", "Brugge")))
        // Removes every region whose id is not in the list, here only Brugge.
        regions.deleteNotIn(listOf("1", "2"))
        // getAll must give Antwerpen before Gent, which is not the order in which they were
        // inserted.
        assertEquals(listOf("Antwerpen", "Gent"), regions.getAll().map { it.name })
        // After region 1 is updated and then region 2, the selected region must be 2, the one
        // updated last.
        regions.update(RegionEntity("1", "Gent"))
        regions.update(RegionEntity("2", "Antwerpen"))
        assertEquals("2", regions.getSelectedRegion()?.id)
    }

    @Test
    fun aVoteIsStoredAndObserved() = runBlocking {
        db.pollDao().savePoll(PollEntity("p1", "o2", true))
        // first() takes the flow's current value, so runBlocking does not wait for later changes.
        assertEquals("o2", db.pollDao().observePoll("p1").first().selectedOptionId)
    }
}
