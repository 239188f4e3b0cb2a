/*
 * Response model holding a list of CloudFileFolderEntity in data, on top of the BaseResponse
 * fields.
 */
package cn.galtator.cloudphone.service.vo;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FolderListResponse extends BaseResponse{

    private List<CloudFileFolderEntity> data;

    public List<CloudFileFolderEntity> getData() {
        return data;
    }

    public void setData(List<CloudFileFolderEntity> data) {
        this.data = data;
    }
}
