/*
 * Lets the user enter a new paper number and save it. A save click validates the input, builds an
 * update request carrying the paper type, a paper name and the number, and hands it to the base
 * class's callUpdateUserApi. The paper type arrives through setArguments and decides two things:
 * whether the number is checked with NXIdentityUtility, and which paper name string is sent. init
 * registers the fragment as the API result listener, so the base class calls onUserUpdated with
 * the response. When the status is 0, onUserUpdated returns the new number to the host activity
 * under PAPER_NO and finishes it.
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
import com.alteza.medicalcare.utility.NXIdentityUtility;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp;
import com.telralor.core.net.models.NKCUpdateUserReq;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改身份证件信息的页面
 */
public class NXModifyIdentityFragment extends NXModifyInfoBaseFragment implements NXUpdateUserListener
{
  /**
   * 表示证件类型（身份证/护照）的字符串变量.<br>
   * 在 {@link #setArguments(Bundle)} 方法中获取
   */
  private String paperType = null;

  /**
   * 用于显示保存按钮的 {@link TextView} 变量.<br>
   * 该变量需要注解 {@link ViewInject} 以实现正确的注入
   */
  @ViewInject(R.id.tv_save)
  private TextView tvSave = null;

  /**
   * 用于输入新证件号码的 {@link EditText} 变量<br>
   * 该变量需要注解 {@link ViewInject} 以实现正确的注入
   */
  @ViewInject(R.id.et_paper_no)
  private EditText etPaperNo = null;

  /**
   * 表示视图文件 id 的常量
   */
  private static final int FRAGMENT_LAYOUT = R.layout.nx_fragment_modify_identity;

  /**
   * 用户输入的新证件号码
   */
  private String paperNo = null;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
    // Views are injected before init runs, because init attaches the click listener to tvSave and
    // would find it null otherwise.
    final View root = inflater.inflate(NXModifyIdentityFragment.FRAGMENT_LAYOUT, container, false);
    x.view().inject(this, root);

    this.init();

    return root;
  }

  @Override
  public void setArguments(Bundle args)
  {
    // The base call stores the phone number from the same bundle, so both reads need a non-null
    // bundle or they throw NullPointerException. A missing PAPER_TYPE key leaves paperType null,
    // which later counts as a non-"01" type.
    super.setArguments(args);
    this.paperType = args.getString(NXModifyIdentityFragment.PAPER_TYPE);
  }

  /**
   * 初始化该 Fragment
   */
  private void init()
  {
    // This must run before any save click reaches callUpdateUserApi, because the listener
    // registered below is the one the base class calls with the response.
    this.setMobClickPage(R.string.nx_paper_no);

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
      // The Editable is checked for null and its text for emptiness separately. Both cases show
      // the same prompt and return before any request is built.
      final Editable editable = this.etPaperNo.getText();
      if (editable == null)
      {
        Toast.makeText(this.getActivity(), R.string.nx_input_paper_no, Toast.LENGTH_SHORT).show();
        return;
      }
      // The number is kept in a field so onUserUpdated can return it later. It is stored before
      // validation, so a rejected entry still replaces the last value.
      this.paperNo = editable.toString();
      if (TextUtils.isEmpty(this.paperNo))
      {
        Toast.makeText(this.getActivity(), R.string.nx_input_paper_no, Toast.LENGTH_SHORT).show();
        return;
      }

      // 证件类型 "01" 为身份证，需要对号码进行校验
      if ("01".equals(this.paperType))
      {
        // Only type "01" goes through verifyIdentity. Any other type, including null, sends the
        // number unchecked.
        if (!NXIdentityUtility.verifyIdentity(this.paperNo))
        {
          Toast.makeText(this.getActivity(), R.string.nx_identity_invalid, Toast.LENGTH_SHORT).show();
          return;
        }
      }

      // 调用 API，保存证件号码
      final NKCUpdateUserReq req = new NKCUpdateUserReq();
      req.setPaperType(this.paperType);
      // The paper name follows the type: "01" sends the nx_identity string and every other value
      // sends nx_passport.
      if ("01".equals(this.paperType))
      {
        req.setPaperName(this.getString(R.string.nx_identity));
      }
      else
      {
        req.setPaperName(this.getString(R.string.nx_passport));
      }
      req.setPaperNo(this.paperNo);
      // The base method adds the cached user id and, when the request has none, the phone number
      // from the arguments. It then sends the request off the main thread.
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
    tvTitle.setText(R.string.nx_paper_no);
  }

  /*
   * (non-Javadoc)
   * @see com.alteza.medicalcare.main.personalcenter.personalinfo.interfaces.NXUpdateUserListener#onUserUpdated(com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp)
   */
  @Override
  public void onUserUpdated(final UpdateUserResp resp)
  {
    // A null response, a null header or a non-zero status each return without feedback and leave
    // the page open for another try.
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
      final Intent intent = new Intent().putExtra(NXModifyInfoBaseFragment.PAPER_NO, this.paperNo);
      // The caller receives SUCCEED_MODIFYING with the saved number in the PAPER_NO extra.
      this.getActivity().setResult(NXModifyInfoBaseFragment.SUCCEED_MODIFYING, intent);
      this.getActivity().finish();
    }
  }
}
