/*
 * Feeds hand-built cheat sheet events to ResetCheatsheet and watches the query held by the shared
 * CheatSheetDataHolderListener instance. The query survives a restart of another cheat sheet and
 * an open of the Create Query one, and is cleared by a restart of the Create Query one.
 */
package com.ibm.rational.clearquest.cheatsheet.actions;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.rational.clearquest.core.query.CQQueryFactory;
import com.ibm.rational.query.core.Query;

import org.eclipse.ui.cheatsheets.ICheatSheetEvent;
import org.eclipse.ui.cheatsheets.ICheatSheetManager;
import org.junit.jupiter.api.Test;

/**
 * "Create Query" cheat sheet: the query held for the later steps is dropped when that cheat sheet
 * is restarted, and only then.
 */
class ResetCheatsheetTest
{
    /**
     * Builds a minimal event carrying only an id and a type; its manager is null.
     */
    private static ICheatSheetEvent event(final String id, final int type)
    {
        return new ICheatSheetEvent() {
            public int getEventType() { return type; }
            public String getCheatSheetID() { return id; }
            public ICheatSheetManager getCheatSheetManager() { return null; }
        };
    }

    @Test
    void restartOfTheCreateQueryCheatSheetDropsTheHeldQuery()
    {
        Query query = CQQueryFactory.eINSTANCE.createCQParameterizedQuery();
        // The holder is reached through getInstance, so the query set here is the one the events
        // below act on.
        CheatSheetDataHolderListener.getInstance().setQuery(query);

        new ResetCheatsheet().cheatSheetEvent(event("other.cheatsheet", ICheatSheetEvent.CHEATSHEET_RESTARTED));
        new ResetCheatsheet().cheatSheetEvent(event("com.ibm.rational.clearquest.cheatsheet.CreateQuery", ICheatSheetEvent.CHEATSHEET_OPENED));
        // Neither another cheat sheet's restart nor the right one being opened clears it: both the
        // id and the restart type have to match.
        assertSame(query, CheatSheetDataHolderListener.getInstance().getQuery());

        new ResetCheatsheet().cheatSheetEvent(event("com.ibm.rational.clearquest.cheatsheet.CreateQuery", ICheatSheetEvent.CHEATSHEET_RESTARTED));
        assertNull(CheatSheetDataHolderListener.getInstance().getQuery());
    }
}
