// Stand-in for the native client API of the record-tracking database: deep copy of a record. The
// rules are field paths from the copied record's type ("tmtestplan.childplans"): a reference on a
// copy path is followed and the referenced records are copied too (references between copied
// records point to the copies); a field on a skip path is left empty in the copy. The copies are
// new records in their submit action, the copy of the given record first.
package com.rational.clearquest.cqjni;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Copier
{
    private final CQSession session;
    private final List<String> copy = new ArrayList<String>();
    private final List<String> skip = new ArrayList<String>();
    private final Map<Long, Rec> copies = new LinkedHashMap<Long, Rec>();
    private final List<CQEntity> out = new ArrayList<CQEntity>();

    Copier( CQSession session, List<String> copyRules, List<String> skipRules )
    {
        this.session = session;
        for ( String r : copyRules )
            copy.add( r.toLowerCase( Locale.ROOT ) );
        for ( String r : skipRules )
            skip.add( r.toLowerCase( Locale.ROOT ) );
    }

    CQEntities copy( Rec source ) throws CQException
    {
        try
        {
            copy( source, Rec.low( source.type.name ) );
        }
        catch ( CQException e )
        {
            for ( Rec r : copies.values() )
                session.live.remove( r.dbid );
            throw e;
        }
        return new CQEntities( out );
    }

    private Rec copy( Rec src, String path ) throws CQException
    {
        Rec done = copies.get( src.dbid );
        if ( done != null )
            return done;
        Rec c = Rec.create( session, src.type );
        session.live.put( c.dbid, c );
        copies.put( src.dbid, c );
        out.add( new CQEntity( c ) );
        for ( Schema.FieldDef f : src.type.fields.values() )
        {
            if ( f.system || f.type == Schema.ATTACHMENT_LIST || f.type == Schema.JOURNAL )
                continue;
            String p = path + "." + Rec.low( f.name );
            if ( skip.contains( p ) )
            {
                if ( f.backref.length() == 0 )
                    c.values.put( Rec.low( f.name ), "" );
                continue;
            }
            String value = src.get( f.name );
            if ( ( f.type == Schema.REFERENCE || f.type == Schema.REFERENCE_LIST ) && copy.contains( p ) )
            {
                Schema.TypeDef target = session.schema().typeOrFail( f.ref );
                List<String> keys = new ArrayList<String>();
                for ( String key : Values.split( value ) )
                {
                    long d = session.db().findDbid( target, key );
                    if ( d == 0 )
                    {
                        keys.add( key );
                        continue;
                    }
                    Rec already = copies.get( d );
                    keys.add( already != null ? already.key() : copy( session.rec( target, d, false ), p ).key() );
                }
                value = Db.join( keys );
            }
            if ( f.backref.length() == 0 )
                c.values.put( Rec.low( f.name ), value );
        }
        return c;
    }
}
