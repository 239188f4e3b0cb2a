/*
 * Response model whose data field holds the CloudFileEntity list, beside the BaseResponse fields.
 */
package cn.galtator.cloudphone.service.vo;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FileListResponse extends BaseResponse{
    private List<CloudFileEntity> data;

    public List<CloudFileEntity> getData() {
        return data;
    }

    public void setData(List<CloudFileEntity> data) {
        this.data = data;
    }
}
