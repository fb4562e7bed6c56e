/*
 * Maps a country code to a flag drawable through a fixed when table of resource ids, then loads
 * the chosen id through ResourceUtils.getDrawable. The code is lowercased first, so letter case
 * never changes the result. Any code not in the table gets flag_default, including codes of other
 * lengths. The JvmName annotation lets Java callers reach the function as
 * CountryFlags.getCountryFlag.
 */
@file:JvmName("CountryFlags")

package com.lanrevel.live.module.helper

import android.graphics.drawable.Drawable
import com.lanrevel.live.R
import com.lanrevel.live.util.ResourceUtils
import java.util.Locale

/** Returns the flag drawable for the given ISO country code (e.g. "us"),
 *  a default flag for unknown codes, or null for a null code. */
fun getCountryFlag(code: String?): Drawable? {
    // A null code returns null before any lowercasing. An unknown but non-null code returns the
    // default flag instead, so the two cases stay distinct for callers.
    if (code==null)   return null
    val id = when (code.lowercase(Locale.US)) {
        "ad" -> R.drawable._ad
        "ae" -> R.drawable._ae
        "af" -> R.drawable._af
        "ag" -> R.drawable._ag
        "ai" -> R.drawable._ai
        "al" -> R.drawable._al
        "am" -> R.drawable._am
        "ao" -> R.drawable._ao
        "aq" -> R.drawable._aq
        "ar" -> R.drawable._ar
        "at" -> R.drawable._at
        "au" -> R.drawable._au
        "aw" -> R.drawable._aw
        "az" -> R.drawable._az
        "ba" -> R.drawable._ba
        "bb" -> R.drawable._bb
        "bd" -> R.drawable._bd
        "be" -> R.drawable._be
        "bf" -> R.drawable._bf
        "bg" -> R.drawable._bg
        "bh" -> R.drawable._bh
        "bi" -> R.drawable._bi
        "bj" -> R.drawable._bj
        "bl" -> R.drawable._bl
        "bm" -> R.drawable._bm
        "bn" -> R.drawable._bn
        "bo" -> R.drawable._bo
        "br" -> R.drawable._br
        "bs" -> R.drawable._bs
        "bt" -> R.drawable._bt
        "bw" -> R.drawable._bw
        "by" -> R.drawable._by
        "bz" -> R.drawable._bz
        "ca" -> R.drawable._ca
        "cc" -> R.drawable._cc
        "cd" -> R.drawable._cd
        "cf" -> R.drawable._cf
        "cg" -> R.drawable._cg
        "ch" -> R.drawable._ch
        "ci" -> R.drawable._ci
        "ck" -> R.drawable._ck
        "cl" -> R.drawable._cl
        "cm" -> R.drawable._cm
        "cn" -> R.drawable._cn
        "co" -> R.drawable._co
        "cr" -> R.drawable._cr
        "cu" -> R.drawable._cu
        "cv" -> R.drawable._cv
        "cx" -> R.drawable._cx
        "cy" -> R.drawable._cy
        "cz" -> R.drawable._cz
        "de" -> R.drawable._de
        "dj" -> R.drawable._dj
        "dk" -> R.drawable._dk
        "dm" -> R.drawable._dm
        "do" -> R.drawable._do
        "dz" -> R.drawable._dz
        "ec" -> R.drawable._ec
        "ee" -> R.drawable._ee
        "eg" -> R.drawable._eg
        "er" -> R.drawable._er
        "es" -> R.drawable._es
        "et" -> R.drawable._et
        "fi" -> R.drawable._fi
        "fj" -> R.drawable._fj
        "fk" -> R.drawable._fk
        "fm" -> R.drawable._fm
        "fo" -> R.drawable._fo
        "fr" -> R.drawable._fr
        "ga" -> R.drawable._ga
        "gb" -> R.drawable._gb
        "gd" -> R.drawable._gd
        "ge" -> R.drawable._ge
        "gh" -> R.drawable._gh
        "gi" -> R.drawable._gi
        "gl" -> R.drawable._gl
        "gm" -> R.drawable._gm
        "gn" -> R.drawable._gn
        "gq" -> R.drawable._gq
        "gr" -> R.drawable._gr
        "gt" -> R.drawable._gt
        "gw" -> R.drawable._gw
        "gy" -> R.drawable._gy
        "hk" -> R.drawable._hk
        "hn" -> R.drawable._hn
        "hr" -> R.drawable._hr
        "ht" -> R.drawable._ht
        "hu" -> R.drawable._hu
        "id" -> R.drawable._id
        "ie" -> R.drawable._ie
        "il" -> R.drawable._il
        "im" -> R.drawable._im
        "in" -> R.drawable._in
        "iq" -> R.drawable._iq
        "ir" -> R.drawable._ir
        "is" -> R.drawable._is
        "it" -> R.drawable._it
        "jm" -> R.drawable._jm
        "jo" -> R.drawable._jo
        "jp" -> R.drawable._jp
        "ke" -> R.drawable._ke
        "kg" -> R.drawable._kg
        "kh" -> R.drawable._kh
        "ki" -> R.drawable._ki
        "km" -> R.drawable._km
        "kn" -> R.drawable._kn
        "kp" -> R.drawable._kp
        "kr" -> R.drawable._kr
        "kw" -> R.drawable._kw
        "ky" -> R.drawable._ky
        "kz" -> R.drawable._kz
        "la" -> R.drawable._la
        "lb" -> R.drawable._lb
        "lc" -> R.drawable._lc
        "li" -> R.drawable._li
        "lk" -> R.drawable._lk
        "lr" -> R.drawable._lr
        "ls" -> R.drawable._ls
        "lt" -> R.drawable._lt
        "lu" -> R.drawable._lu
        "lv" -> R.drawable._lv
        "ly" -> R.drawable._ly
        "ma" -> R.drawable._ma
        "mc" -> R.drawable._mc
        "md" -> R.drawable._md
        "me" -> R.drawable._me
        "mg" -> R.drawable._mg
        "mh" -> R.drawable._mh
        "mk" -> R.drawable._mk
        "ml" -> R.drawable._ml
        "mm" -> R.drawable._mm
        "mn" -> R.drawable._mn
        "mo" -> R.drawable._mo
        "mq" -> R.drawable._mq
        "mr" -> R.drawable._mr
        "ms" -> R.drawable._ms
        "mt" -> R.drawable._mt
        "mu" -> R.drawable._mu
        "mv" -> R.drawable._mv
        "mw" -> R.drawable._mw
        "mx" -> R.drawable._mx
        "my" -> R.drawable._my
        "mz" -> R.drawable._mz
        "na" -> R.drawable._na
        "nc" -> R.drawable._nc
        "ne" -> R.drawable._ne
        "ng" -> R.drawable._ng
        "ni" -> R.drawable._ni
        "nl" -> R.drawable._nl
        "no" -> R.drawable._no
        "np" -> R.drawable._np
        "nr" -> R.drawable._nr
        "nu" -> R.drawable._nu
        "nz" -> R.drawable._nz
        "om" -> R.drawable._om
        "pa" -> R.drawable._pa
        "pe" -> R.drawable._pe
        "pf" -> R.drawable._pf
        "pg" -> R.drawable._pg
        "ph" -> R.drawable._ph
        "pk" -> R.drawable._pk
        "pl" -> R.drawable._pl
        "pm" -> R.drawable._pm
        "pn" -> R.drawable._pn
        "pr" -> R.drawable._pr
        "ps" -> R.drawable._ps
        "pt" -> R.drawable._pt
        "pw" -> R.drawable._pw
        "py" -> R.drawable._py
        "qa" -> R.drawable._qa
        "ro" -> R.drawable._ro
        "rs" -> R.drawable._rs
        "ru" -> R.drawable._ru
        "rw" -> R.drawable._rw
        "sa" -> R.drawable._sa
        "sb" -> R.drawable._sb
        "sc" -> R.drawable._sc
        "sd" -> R.drawable._sd
        "se" -> R.drawable._se
        "sg" -> R.drawable._sg
        "sh" -> R.drawable._sh
        "si" -> R.drawable._si
        "sk" -> R.drawable._sk
        "sl" -> R.drawable._sl
        "sm" -> R.drawable._sm
        "sn" -> R.drawable._sn
        "so" -> R.drawable._so
        "sr" -> R.drawable._sr
        "st" -> R.drawable._st
        "sv" -> R.drawable._sv
        "sx" -> R.drawable._sx
        "sy" -> R.drawable._sy
        "sz" -> R.drawable._sz
        "tc" -> R.drawable._tc
        "td" -> R.drawable._td
        "tg" -> R.drawable._tg
        "th" -> R.drawable._th
        "tj" -> R.drawable._tj
        "tk" -> R.drawable._tk
        "tl" -> R.drawable._tl
        "tm" -> R.drawable._tm
        "tn" -> R.drawable._tn
        "to" -> R.drawable._to
        "tr" -> R.drawable._tr
        "tt" -> R.drawable._tt
        "tv" -> R.drawable._tv
        "tw" -> R.drawable._tw
        "tz" -> R.drawable._tz
        "ua" -> R.drawable._ua
        "ug" -> R.drawable._ug
        "us" -> R.drawable._us
        "uy" -> R.drawable._uy
        "uz" -> R.drawable._uz
        "va" -> R.drawable._va
        "vc" -> R.drawable._vc
        "ve" -> R.drawable._ve
        "vg" -> R.drawable._vg
        "vi" -> R.drawable._vi
        "vn" -> R.drawable._vn
        "vu" -> R.drawable._vu
        "wf" -> R.drawable._wf
        "ws" -> R.drawable._ws
        "ye" -> R.drawable._ye
        "za" -> R.drawable._za
        "zm" -> R.drawable._zm
        "zw" -> R.drawable._zw
        else -> R.drawable.flag_default
    }
    // Every non-null code reaches this call with some id, either from a branch or the default, and
    // whatever ResourceUtils.getDrawable returns is passed straight back to the caller.
    return ResourceUtils.getDrawable(id)
}
