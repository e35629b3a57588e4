/*
 * Edits the user's real name. A save click reads the name field, rejects an empty entry with a
 * prompt, and sends an update request holding only the name through the base class's
 * callUpdateUserApi. init registers the fragment as the API result listener after view injection,
 * so onUserUpdated receives the response on the main thread. When the response header status is 0,
 * it returns the name to the host activity under NAME with SUCCEED_MODIFYING and finishes that
 * activity.
 */
package com.alteza.medicalcare.main.personalcenter.personalinfo.modification.pages;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.personalcenter.personalinfo.interfaces.NXUpdateUserListener;
import com.alteza.medicalcare.main.personalcenter.personalinfo.modification.basic.NXModifyInfoBaseFragment;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp;
import com.telralor.core.net.models.NKCUpdateUserReq;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改用户真实姓名的页面
 */
public class NXModifyNameFragment extends NXModifyInfoBaseFragment implements NXUpdateUserListener
{
  /**
   * 用户输入的真实姓名
   */
  private String name = null;

  /**
   * 用于显示保存按钮的 {@link TextView} 变量.<br>
   * 该变量需要注解 {@link ViewInject} 以实现正确的注入
   */
  @ViewInject(R.id.tv_save)
  private TextView tvSave = null;

  /**
   * 用于输入真实姓名的 {@link EditText} 变量<br>
   * 该变量需要注解 {@link ViewInject} 以实现正确的注入
   */
  @ViewInject(R.id.et_name)
  private EditText etName = null;

  /**
   * 表示视图文件 id 的常量
   */
  private static final int FRAGMENT_LAYOUT = R.layout.nx_fragment_modify_name;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
    final View root = inflater.inflate(NXModifyNameFragment.FRAGMENT_LAYOUT, container, false);
    // Injection comes before init because init sets the click listener on the injected tvSave.
    x.view().inject(this, root);

    this.init();

    return root;
  }

  /**
   * 初始化该 Fragment
   */
  private void init()
  {
    // init must run before a save click, since the listener registered below is the one the base
    // class calls with the response.
    this.setMobClickPage(R.string.nx_actual_name);

    // 设置监听事件
    this.tvSave.setOnClickListener(this);

    // 设置 API 监听器
    this.setAPIResultListener(this);
  }

  /*
   * (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(final View v)
  {
    super.onClick(v);
    switch (v.getId())
    {
    case R.id.tv_save:
      // A null Editable and an empty string both show the same prompt and return without sending a
      // request.
      final Editable editable = this.etName.getText();
      if (editable == null)
      {
        Toast.makeText(this.getActivity(), R.string.nx_input_actual_name, Toast.LENGTH_SHORT).show();
        return;
      }
      // The field is set before the emptiness check, so an empty entry also replaces the stored
      // value. onUserUpdated later returns whatever name is stored here.
      this.name = editable.toString();
      if (TextUtils.isEmpty(this.name))
      {
        Toast.makeText(this.getActivity(), R.string.nx_input_actual_name, Toast.LENGTH_SHORT).show();
        return;
      }

      // 调用 API，设置真实姓名
      final NKCUpdateUserReq req = new NKCUpdateUserReq();
      // Only the name is set here; callUpdateUserApi adds the cached user id and the phone number
      // from the arguments.
      req.setName(this.name);
      this.callUpdateUserApi(req);
      break;
    }
  }

  /*
   * (non-Javadoc)
   * @see com.alteza.medicalcare.main.personalcenter.personalinfo.modification.basic.NXModifyInfoBaseFragment#setPageTitle(android.widget.TextView)
   */
  @Override
  public void setPageTitle(final TextView tvTitle)
  {
    tvTitle.setText(R.string.nx_actual_name);
  }

  /*
   * (non-Javadoc)
   * @see com.alteza.medicalcare.main.personalcenter.personalinfo.interfaces.NXUpdateUserListener#onUserUpdated(com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp)
   */
  @Override
  public void onUserUpdated(final UpdateUserResp resp)
  {
    // A missing response, a missing header or a non-zero status each return without feedback and
    // keep the page open.
    if (resp == null)
    {
      return;
    }
    final RespHeader header = resp.getHeader();
    if (header == null)
    {
      return;
    }
    final int status = header.getStatus();
    if (status == 0)
    {
      // 关闭本 Activity
      final Intent intent = new Intent().putExtra(NXModifyInfoBaseFragment.NAME, this.name);
      // The caller gets SUCCEED_MODIFYING with the entered name under the NAME extra.
      this.getActivity().setResult(NXModifyInfoBaseFragment.SUCCEED_MODIFYING, intent);
      this.getActivity().finish();
    }
  }
}
