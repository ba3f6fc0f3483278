/*
 * Room generates this interface's implementation. History rows are found and deleted by their
 * transaksi_id string, while contacts only support bulk insert, read-all and clear.
 */
package com.privira.snglogistic.Database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DAO {
    // HISTORY
    @Insert
    fun insertHistory(tableHistory: TableHistory)

    @Update
    fun updateHistory(tableHistory: TableHistory)

    /**
     * This removes every row with that transaksi_id, because the column is not unique.
     */
    @Query("delete from history where transaksi_id = :transaksi_id")
    fun deleteHistory(transaksi_id: String?)

    /**
     * The ordering is text order, so "9" sorts before "10" here.
     */
    @Query("select * from history order by transaksi_id desc")
    fun getAllHistory(): List<TableHistory>

    /**
     * This returns null when no row matches.
     */
    @Query("select * from history where transaksi_id = :transaksi_id")
    fun getHistory(transaksi_id: String?): TableHistory?

    @Query("delete from history")
    fun deleteAllHistory()

    // KONTAK
    @Insert
    fun insertKontak(tableKontak: TableKontak)

    @Query("select * from kontak")
    fun getAllKontak(): List<TableKontak>

    @Query("delete from kontak")
    fun deleteAllKontak()
}
