/*
 * A list of broadcast program details that forms one BROADCAST_PROGRAM recycler row.
 */
package com.kakao.music.model;

import com.kakao.music.model.dto.BroadcastProgramDetail;

import java.util.ArrayList;

import app.model.RecyclerItemTypeProvider;
import app.model.RecyclerItemType;

public class BroadcastProgramList extends ArrayList<BroadcastProgramDetail> implements RecyclerItemTypeProvider {

    @Override
    public RecyclerItemType getRecyclerItemType()
    {
        return RecyclerItemType.BROADCAST_PROGRAM;
    }

}
